/*
 * Shows a bottom popup for entering an SMS code sent to the given phone, with a resend button
 * locked by a 60-second countdown. Construction inflates the layout, wires the input, close and
 * resend handlers, and starts the countdown at once. show() then places the popup and dims the
 * host window, and dismissal undoes the dimming. A java.util.Timer ticks off the main thread but
 * posts each update to the main looper. An entered code reaches the listener 100 ms later, and
 * then the popup closes.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.welmebex.ep.R
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * 短信验证码
 */
class VerificationCodePop(
    private val context: Context,
    private val phone: String
) : PopupWindow(context) {

    /**
     * Holds the running countdown. It is cancelled when resend becomes available, on close, on
     * finish and on dismiss, and close and finish also set it to null.
     */
    private var smsTimer: Timer? = null
    private var seconds = 60 //重新发送倒计时（秒）
    private var listener: OnSmsInputListener? = null
    private var mWindow: Window? = null

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.pop_verfication_sms_code, null)
        setContentView(contentView)
        contentView.setBackgroundColor(context.resources.getColor(R.color.white))
        initCodeView(phone)
    }

    /**
     * Handler bound to the constructing thread's looper. Message 110 re-enables the send button,
     * and returning false leaves the message unconsumed by the callback.
     */
    private val doActionHandler = Handler(Handler.Callback { msg ->
        if (msg!!.what == 110) {
            contentView.findViewById<Button>(R.id.verification_code_send)!!.isEnabled = true
        }
        false
    })

    /**
     * Runs when the countdown reaches zero. It relabels the button, stops the timer and enables
     * the button through doActionHandler rather than directly.
     */
    fun showResendButton() {
        val send = contentView.findViewById<Button>(R.id.verification_code_send)!!
        send.text = "重新发送"
        if (smsTimer != null) smsTimer!!.cancel()
        var msg = Message()
        msg.what = 110
        doActionHandler.sendMessage(msg)
    }

    /**
     * Waits 100 ms before reporting the code, then stops the timer and dismisses. A listener must
     * be set by then, since listener!! throws otherwise.
     */
    private fun finishWithCode(code: String) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                listener!!.onSmsFinish(code)
                if (smsTimer != null) smsTimer!!.cancel()
                smsTimer = null
                dismiss()
            }
        }, 100)
    }

    private fun initCodeView(phone: String) {
        contentView.findViewById<TextView>(R.id.verification_code_phone)!!.text = "短信验证码已发送到 $phone 的手机"
        // 设置弹出窗口的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        this.animationStyle = R.style.popWinAnimBot
        this.setBackgroundDrawable(null)
        isOutsideTouchable = false
        // Stops the countdown and undoes the dimming from show(). If show() was never called,
        // mWindow is null and nothing is restored.
        setOnDismissListener({
            smsTimer?.cancel()

            if (null != mWindow) {
                backgroundAlpha(1f, mWindow!!)
            }
        })

        // Each completed entry from the code view is handed to finishWithCode, and a null code
        // throws at code!!.
        val codeInput = contentView.findViewById<VerificationCode>(R.id.verification_code_input)!!
        codeInput.setOnInputListener(object : VerificationCode.InputListener {
            override fun onCodeEntered(code: String?) {

                finishWithCode(code!!)
            }
        })

        val closeView = contentView.findViewById<ImageButton>(R.id.verification_code_close)!!
        // throttleFirst passes the first click and drops any further clicks within 500 ms, so a
        // double tap dismisses only once.
        closeView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            if (smsTimer != null) smsTimer!!.cancel()
            smsTimer = null
            dismiss()
        })

        val sendView = contentView.findViewById<Button>(R.id.verification_code_send)!!
        // Only notifies the listener. The countdown restarts only if startCountDown() is called
        // again.
        sendView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            listener!!.onResend()
        })

        // The countdown starts during construction, before show() is called.
        startCountDown()
    }

    fun show(parent: View, window: Window) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        this.mWindow = window
        backgroundAlpha(0.3f, window)
    }

    fun setOnSmsInputListener(listener: OnSmsInputListener?) {
        this.listener = listener
    }

    /**
     * The first tick fires immediately with delay 0, taking seconds from 60 to 59 and showing "59
     * s". The 60th tick, about 59 s later, reaches 0 and calls showResendButton().
     */
    fun startCountDown() {
        val sendView = contentView.findViewById<Button>(R.id.verification_code_send)!!
        smsTimer = Timer()
        seconds = 60
        sendView.isEnabled = false
        smsTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's own thread, so the counter and the button text
                // change only inside this main-looper post.
                Handler(Looper.getMainLooper()).post {
                    seconds--
                    if (seconds <= 0) {
                        showResendButton()
                    } else {
                        sendView.text = "$seconds s"
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Changes the alpha in the host window's attributes and toggles FLAG_DIM_BEHIND: 1f clears the
     * dim and any other value adds it. Reassigning the attributes applies the change.
     */
    private fun backgroundAlpha(bgAlpha: Float, window: Window) {
        var lp = window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = lp
    }

    public interface OnSmsInputListener {
        fun onResend()
        fun onSmsFinish(input: String?)
    }

}
