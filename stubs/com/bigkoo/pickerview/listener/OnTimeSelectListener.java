// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): receives the date picked when "确定" is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
