/*
 * Dialog with a single back button that stays open when the user touches outside it. Clicks are
 * throttled to the first one in each 500 ms window and call the listener's onBack, and the dialog
 * never dismisses itself.
 */
package com.welmebex.ep.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.welmebex.ep.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class NameAuthBackDialog(context: Context, private var listener: OnBackNameAuthInterface?) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_name_auth_back)
        setCanceledOnTouchOutside(false)
        val backBtn =
            findViewById<Button>(R.id.NameAuthDialogBackId)
        // 点击返回按钮后通知回调
        backBtn!!.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            {
                // The listener must be non-null by the time of a click, or this throws.
                listener!!.onBack()
            })
    }

    interface OnBackNameAuthInterface {
        fun onBack()
    }
}
