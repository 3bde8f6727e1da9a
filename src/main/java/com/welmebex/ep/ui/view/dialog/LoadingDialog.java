/*
 * A progress dialog that back cannot cancel. It uses its own layout, defaults to the
 * loading_dialog style, and lets callers update its message text view.
 */
package com.welmebex.ep.ui.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.welmebex.ep.R;

public class LoadingDialog extends ProgressDialog {
    private String message;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_common_loading);
        this.messageView = this.findViewById(android.R.id.message);
        this.setCancelable(false);
    }

    @Override
    public void setMessage(CharSequence message) {
        // The text view is looked up in onCreate, so a non-empty message needs the dialog to be
        // created first. An empty message keeps the previous text.
        this.message = message.toString();
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }
    }
}
