/*
 * Combines a verification-code input field with a get-code button. A click on the button,
 * throttled to one per 500 ms, calls the registered ActionCallback. setCountTimer disables the
 * button and counts down once per second through a Handler on the creating thread. At zero,
 * cancelCountDown resets the label, stops the timer and sends message 110, which re-enables and
 * restyles the button. Each edit of the field notifies the InverseBindingListener for two-way data
 * binding.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.InverseBindingListener
import com.jakewharton.rxbinding3.view.clicks
import com.welmebex.ep.R
import kotlinx.android.synthetic.main.verify_code_input_textview.view.*
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * verify Code
 */
class VerifyCodeInputTextView : LinearLayout {

    private var smsTimer: Timer? = null
    /**
     * Remaining countdown seconds; setCountTimer resets this to 60.
     */
    private var seconds = 60//seconds for count down

    private var smsListener: ActionCallback? = null

    /**
     * The Handler uses the looper of the thread that constructs the view. Timer ticks post through
     * it so that view changes run on that thread, and MessageHandler handles message 110.
     */
    private val doActionHandler = Handler(MessageHandler())

    private val verifyCodeTextWatcher = VerifyCodeTextWatcher()

    var listener: InverseBindingListener? = null

    /**
     * set Timer for sms code countdown
     */
    fun setCountTimer() {
        this.seconds = 60
        get_verify_code.isEnabled = false
        smsTimer = Timer()
        // The first tick runs immediately and later ticks run every 1000 ms. Example: 60 becomes
        // 59 and the label shows 59s at once; the sixtieth tick reaches 0 and calls
        // cancelCountDown.
        smsTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // 界面更新回到创建本控件的线程
                doActionHandler.post {
                    this@VerifyCodeInputTextView.seconds--

                    if (this@VerifyCodeInputTextView.seconds <= 0) {
                        cancelCountDown()
                    } else {
                        this@VerifyCodeInputTextView.get_verify_code.text = this@VerifyCodeInputTextView.seconds.toString() + "s"
                        this@VerifyCodeInputTextView.get_verify_code.setBackgroundResource(R.drawable.button_bg_white_6)
                        this@VerifyCodeInputTextView.get_verify_code.setTextColor(this@VerifyCodeInputTextView.context.resources.getColor(R.color.windowBackground))
                    }
                }
            }
        }, 0, 1000)
    }

    fun getText(): String {
        return this.verify_code.text.toString()
    }

    fun setOnGetSmsListener(getSmsListener: ActionCallback) {
        smsListener = getSmsListener
    }

    fun setText(verifyCodeText: String) {
        this.verify_code.text = SpannableStringBuilder(verifyCodeText)
        this.verify_code.setSelection(verifyCodeText.length)
    }

    fun resetCountDown() {
        cancelCountDown()
    }

    /**
     * The label is reset and the timer cancelled at once, while re-enabling the button goes
     * through message 110 on the handler.
     */
    fun cancelCountDown() {
        this.get_verify_code.text = "获取验证码"
        smsTimer?.cancel()
        val message = Message()
        message.what = 110
        this.doActionHandler.sendMessage(message)
    }


    private fun notifyBindingListener() {
        this.listener?.onChange()
    }


    constructor(context: Context) : super(context, null) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
        initAttrs(context, attrs)
    }


    private fun initView(context: Context) {
        // With attachToRoot true, the inflated children become children of this LinearLayout, so
        // the synthetic verify_code and get_verify_code references resolve.
        LayoutInflater.from(context).inflate(R.layout.verify_code_input_textview, this, true)
        this.verify_code.addTextChangedListener(this.verifyCodeTextWatcher)

        // throttleFirst passes the first click and drops further clicks within 500 ms; with no
        // callback set, clicks do nothing.
        get_verify_code.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    smsListener?.perform()
                }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // The hint is read from the PhoneInputTextView styleable, and the TypedArray is
            // recycled once that value is read.
            val a = context.obtainStyledAttributes(it, R.styleable.PhoneInputTextView)

            this.verify_code.hint = a.getString(R.styleable.PhoneInputTextView_inputHint)

            a.recycle()
        }
    }

    private inner class VerifyCodeTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Every completed edit notifies the binding listener, if one is set.
         */
        override fun afterTextChanged(s: Editable?) {
            notifyBindingListener()
        }

    }

    private inner class MessageHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            msg?.let {
                if (it.what == 110) {
                    this@VerifyCodeInputTextView.get_verify_code.isEnabled = true
                    this@VerifyCodeInputTextView.get_verify_code.setBackgroundResource(R.drawable.button_board_6)
                    this@VerifyCodeInputTextView.get_verify_code.setTextColor(this@VerifyCodeInputTextView.context.resources.getColor(R.color.white))
                }
            }

            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false
        }
    }
}
