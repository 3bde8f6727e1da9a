/*
 * Builds and shows one shared dialog whose content view, size, gravity, animation, theme and
 * cancel behaviour come from a fluent Builder. The Builder's settings are copied in the
 * constructor and applied to the window in onCreate. dismiss hides any open keyboard and clears
 * the shared instance. Callers create a Builder, call setView before any of the view setters, then
 * call create() and show().
 */
package com.welmebex.ep.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * At most one dialog is held in the static instance. A new Builder dismisses the previous one, and
 * create() reuses the instance if it is still set.
 */
public class CommonDialog extends Dialog {
    /**
     * Holds the dialog from the latest create() until it is dismissed.
     */
    private static CommonDialog instance;
    private Context context;
    private int height;
    private int width;
    private int gravity;
    private int windowAnimations;
    private boolean canceledOnTouchOutside;
    private View view;
    private boolean cancelable;

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    /**
     * Sets window flags that hide the navigation bar in immersive mode.
     */
    private void hideSystemBars() {
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        // If a text view still has focus, its soft keyboard is hidden through that view's window
        // token before the window goes away.
        View focused = this.getCurrentFocus();
        if (focused != null && focused instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = focused.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
        // Clearing the instance lets the next create() create a fresh dialog.
        instance = null;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder's view must have been set via setView before create().
        this.setContentView(view);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 0 means unset and falls back to Gravity.CENTER.
        if (gravity == 0) {
            attributes.gravity = Gravity.CENTER;
        } else {
            attributes.gravity = gravity;
        }

        // Width and height are in pixels. A value of 0 keeps the window's own default size.
        if (width != 0) {
            attributes.width = width;
        }

        if (height != 0) {
            attributes.height = height;
        }

        window.setAttributes(attributes);
        if (windowAnimations != 0) {
            window.setWindowAnimations(windowAnimations);
        }

        // The Builder fields default to false, so back cannot cancel the dialog unless
        // setCancelable(true) was called.
        this.setCancelable(cancelable);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // Calling show on a dialog that is already showing does nothing. The base dismiss used
        // here skips this class's override, so the shared instance stays set.
        if (!isShowing()) {
            super.dismiss();
            super.show();
        }
    }

    public View getContentView() {
        return view;
    }

    /**
     * Used when no theme was given. The other constructor passes the theme resource to the base
     * Dialog.
     */
    private CommonDialog(CommonDialog.Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        gravity = builder.gravity;
        windowAnimations = builder.windowAnimations;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        view = builder.view;
        cancelable = builder.cancelable;
    }

    private CommonDialog(CommonDialog.Builder builder, int theme) {
        super(builder.context, theme);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        gravity = builder.gravity;
        windowAnimations = builder.windowAnimations;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        view = builder.view;
        cancelable = builder.cancelable;
    }

    public static final class Builder {
        private int height;
        private int width;
        private int gravity;
        private int windowAnimations;
        private boolean canceledOnTouchOutside;
        private View view;
        private boolean cancelable;
        /**
         * -1 means no theme was set, and create() checks it to pick the constructor.
         */
        private int theme = -1;
        private Context context;

        public Builder(Context context) {
            // Starting a new Builder closes and forgets any dialog that is currently held.
            CommonDialog.dismissInstance();
            this.context = context;
        }

        public CommonDialog.Builder setWidthDp(int widthDp) {
            // Converts dp to pixels through SizeUtils, whereas setWidth takes pixels directly.
            width = SizeUtils.dp2px(widthDp);
            return this;
        }

        public CommonDialog.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CommonDialog.Builder setHeightRes(int resId) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            height = context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        public CommonDialog.Builder setHeightDp(int heightDp) {
            height = SizeUtils.dp2px(heightDp);
            return this;
        }

        public CommonDialog.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CommonDialog.Builder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        public CommonDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CommonDialog.Builder setThemeResId(int theme) {
            this.theme = theme;
            return this;
        }

        public CommonDialog.Builder setView(int layoutId) {
            // The layout is inflated with no parent, so its root's layout_ parameters are not
            // applied. The size comes from the window attributes instead.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public CommonDialog.Builder setWidthRes(int resId) {
            width = context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        public CommonDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * This and the other view setters require setView to be called first.
         */
        public CommonDialog.Builder setTextView(int viewId, String text) {
            TextView textView = view.findViewById(viewId);
            textView.setText(text);
            return this;
        }

        public CommonDialog.Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // viewId must exist in the inflated layout, because findViewById returns null
            // otherwise.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CommonDialog.Builder setText(int viewId, String text) {
            TextView textView = view.findViewById(viewId);
            textView.setText(text);
            return this;
        }

        public CommonDialog.Builder setButtonText(int viewId, String text) {
            Button button = view.findViewById(viewId);
            button.setText(text);
            return this;
        }

        public CommonDialog create() {
            // If a dialog is still held, it is returned as it is and this Builder's settings are
            // not applied.
            if (CommonDialog.instance == null) {
                if (theme != -1) {
                    CommonDialog.instance = new CommonDialog(this, theme);
                } else {
                    CommonDialog.instance = new CommonDialog(this);
                }
            }

            return CommonDialog.instance;
        }
    }
}
