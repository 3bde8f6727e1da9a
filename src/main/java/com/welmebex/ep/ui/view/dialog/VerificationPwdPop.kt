/*
 * Shows a popup near the top of the screen where the user confirms a withdrawal amount and fee by
 * typing a password. Construction inflates the layout, fills in the two amounts, and wires the
 * input and close handlers. show() places the popup 60 dp below the top and dims the host window,
 * and the dismiss listener restores the window. A completed password closes the popup first and
 * then goes to the listener.
 */
package com.welmebex.ep.ui.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.welmebex.ep.R
import java.util.concurrent.TimeUnit

/**
 * 提现密码验证
 */
class VerificationPwdPop(
    amount: String,
    fee: String,
    private val context: Context
) : PopupWindow(context) {

    /**
     * Must be set before a password is completed, because onCodeEntered dereferences it with !!.
     */
    private var pwdInputListener: OnPwdInputListener? = null
    /**
     * Set by show() so the dismiss listener can undo the dimming. While it is null, dismissal
     * leaves the window as it is.
     */
    private var mWindow: Window? = null

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.pop_verification_pwd, null)
        setContentView(contentView)
        initCodeView(amount, fee)
    }

    @SuppressLint("WrongConstant")
    private fun initCodeView(amount: String, fee: String) {
        // 设置弹出窗口的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        this.softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        this.isFocusable = true
        this.animationStyle = R.style.popWinAnimBot
        this.setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Restores full alpha and clears the dim only if show() has stored a window.
        setOnDismissListener({
            if (null != mWindow) {
                backgroundAlpha(1f, mWindow!!)
            }
        })

        // Both amounts are shown exactly as passed in, prefixed with ¥, with no formatting applied
        // here.
        contentView.findViewById<TextView>(R.id.with_draw_money)!!.text = "¥ $amount"
        contentView.findViewById<TextView>(R.id.with_draw_fee)!!.text = "¥ $fee"
        val pwdInput = contentView.findViewById<VerificationPwd>(R.id.verification_pwd_input)!!
        pwdInput.setOnInputListener(object : VerificationPwd.InputListener {
            // dismiss() runs before the callback, so the window is already restored when
            // onPwdFinish is called. A null password throws at password!!.
            override fun onCodeEntered(password: String?) {
                dismiss()
                pwdInputListener!!.onPwdFinish(password!!)
            }
        })

        val closeView = contentView.findViewById<ImageView>(R.id.verification_pwd_closed)!!
        // Clicks within 500 ms of the first are dropped, so a double tap dismisses only once.
        closeView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            dismiss()
        })
    }

    fun show(parent: View, window: Window) {
        // dp2px converts 60 dp to this device's pixels, so the offset from the top stays
        // density-independent.
        showAtLocation(parent, Gravity.TOP, 0, SizeUtils.dp2px(60f))
        this.mWindow = window
        backgroundAlpha(0.3f, window)
    }

    fun setOnPwdInputListener(listener: OnPwdInputListener?) {
        this.pwdInputListener = listener
    }

    /**
     * Same dimming logic as the SMS code popup: 1f clears FLAG_DIM_BEHIND and other values add it.
     * Reassigning the attributes applies the alpha.
     */
    private fun backgroundAlpha(bgAlpha: Float, window: Window) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = lp
    }

    public interface OnPwdInputListener {
        fun onPwdFinish(input: String?)
    }

}
