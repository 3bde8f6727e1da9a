// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a panel shown at the bottom of the
// decor view with one NumberPicker per chosen column (year, month, ...), limited to the range; "确定" passes
// the chosen date to the listener and closes the panel, "取消" only closes it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final LinearLayout root;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final ViewGroup decorView;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).getWindow().getDecorView().findViewById(android.R.id.content);
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);

        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            Calendar chosen = selected();
            dismiss();
            if (options.listener != null) {
                options.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        Calendar start = options.startDate != null ? options.startDate : yearsFromNow(-100);
        Calendar end = options.endDate != null ? options.endDate : yearsFromNow(100);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(options.context);
            if (FIELDS[i] == Calendar.YEAR) {
                picker.setMinValue(start.get(Calendar.YEAR));
                picker.setMaxValue(end.get(Calendar.YEAR));
            } else {
                int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
                picker.setMinValue(date.getActualMinimum(FIELDS[i]) + offset);
                // Ranges other than the year come from the initial date and stay fixed, whereas
                // the library's wheels re-limit days per month and clip every column to the range.
                picker.setMaxValue(date.getActualMaximum(FIELDS[i]) + offset);
            }
            picker.setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
    }

    private TextView button(String text) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** The date the columns show, kept within the range. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                int value = pickers[i].getValue();
                c.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
            }
        }
        // Out-of-range picks are clamped only on submit, whereas the library's wheels keep the
        // choice within the range as they scroll.
        if (options.startDate != null && c.before(options.startDate)) {
            c.setTime(options.startDate.getTime());
        }
        if (options.endDate != null && c.after(options.endDate)) {
            c.setTime(options.endDate.getTime());
        }
        return c;
    }

    public void show() {
        if (!isShowing()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            decorView.addView(root, lp);
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(root);
        }
    }
}
