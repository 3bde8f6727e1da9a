/*
 * Colours the system status bar. On Lollipop and later it sets the window's status bar colour; on
 * KitKat it adds a coloured view as tall as the status bar to the activity's content frame, using
 * translucent black when no colour is given. Other versions are left unchanged.
 */
package com.garbemex.common.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtils {

  private static final int NO_COLOR = -1;
  /**
   * Translucent black used on KitKat when NO_COLOR is passed.
   */
  private static final int DEFAULT_STATUS_BAR_COLOR = Color.parseColor("#20000000");

  /**
   * 设置系统顶部通知栏颜色
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setStatusBarColor(Activity activity, int color) {
    //5.0以上直接setStatusBarColor就可以
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // NO_COLOR keeps the current colour; since -1 also equals opaque white, passing white is
      // treated the same way.
      if (color != NO_COLOR) {
        activity.getWindow().setStatusBarColor(color);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      int statusBarColor = color;

      ViewGroup contentView = activity.findViewById(android.R.id.content);
      statusBarColor = statusBarColor == NO_COLOR ? DEFAULT_STATUS_BAR_COLOR : statusBarColor;

      View decorStatusView = new View(activity);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          getStatusBarHeight(activity));

      decorStatusView.setBackgroundColor(statusBarColor);
      // Every call adds another view, so repeated calls stack them in the content frame.
      contentView.addView(decorStatusView, layoutParams);
    }
  }

  public static void setDefaultStatusBarColor(Activity activity
  ) {
    setStatusBarColor(activity, NO_COLOR);
  }

  //获取状态栏高度
  public static int getStatusBarHeight(Context context) {
    int result = 0;
    // Looks up the platform dimension by name; if it is not found the result stays 0 and the
    // KitKat bar view gets zero height.
    int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resId > 0) {
      result = context.getResources().getDimensionPixelSize(resId);
    }

    return result;
  }
}
