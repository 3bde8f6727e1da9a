/*
 * Collects a six-character password through a hidden EditText and shows only masking dots in six
 * TextViews. Typed text goes into codesList and the field is cleared, and the delete key removes
 * the last entry. Each change redraws the dots and, once six entries exist, notifies the
 * InputListener with the joined password. The raw entries live only in codesList and the listener
 * argument.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmebex.ep.R

class VerificationPwd : RelativeLayout {

    /**
     * Holds the actual password characters in input order, at most six, and the TextViews never
     * see them.
     */
    private var codesList = arrayListOf<String>()   //存放验证码数组
    private var mContext: Context? = null
    private var imm: InputMethodManager? = null //控制手机键盘
    private var onInputListener: InputListener? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
        loadView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        loadView()
    }

    /**
     * 初始化控件和点击事件
     */
    private fun loadView() {
        LayoutInflater.from(mContext!!).inflate(R.layout.verification_pay_pwd, this)
        imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initEvent()
        //打开键盘
        showSoftInput()
    }

    /**
     * 展示数据，设置界面显示
     */
    private fun showCode() {
        // Slot n gets a dot when at least n entries exist, so the dot count always equals the list
        // size. For example, four entries light tv_code1 to tv_code4.
        findViewById<TextView>(R.id.tv_code1)!!.text =
            if (codesList.size >= 1) "●" else ""
        findViewById<TextView>(R.id.tv_code2)!!.text =
            if (codesList.size >= 2) "●" else ""
        findViewById<TextView>(R.id.tv_code3)!!.text =
            if (codesList.size >= 3) "●" else ""
        findViewById<TextView>(R.id.tv_code4)!!.text =
            if (codesList.size >= 4) "●" else ""
        findViewById<TextView>(R.id.tv_code5)!!.text =
            if (codesList.size >= 5) "●" else ""
        findViewById<TextView>(R.id.tv_code6)!!.text =
            if (codesList.size < 6) "" else "●"

        //回调
        callBack()
    }

    /**
     * 打开软键盘
     */
    private fun showSoftInput() {
        if (imm != null && findViewById<EditText>(R.id.et_code) != null) {
            // Delayed by 100 ms and skipped entirely when the manager or the field is missing.
            findViewById<EditText>(R.id.et_code)!!.postDelayed({
                imm!!.showSoftInput(
                    findViewById(R.id.et_code),
                    0
                )
            }, 100)
        }
    }

    private fun getPassword(): String {
        val sb = StringBuilder()
        codesList.forEach {
            sb.append(it)
        }
        return sb.toString()
    }

    fun setOnInputListener(onInputListener: InputListener?) {
        this.onInputListener = onInputListener
    }

    /**
     * 返回数据
     */
    private fun callBack() {
        if (null == onInputListener) return
        // Fires when the sixth entry is added. The null check makes an unset listener a no-op, and
        // the password is rebuilt from codesList on each call.
        if (codesList.size == 6) {
            onInputListener!!.onCodeEntered(getPassword())
        }
    }

    private fun initEvent() {
        findViewById<EditText>(R.id.et_code)!!.addTextChangedListener(MyTextWatcher())
        findViewById<EditText>(R.id.et_code)!!.setOnKeyListener(object : OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // With an empty list the press is not consumed, and false is returned
                        // below.
                        if (codesList.size > 0) {
                            codesList.removeAt(codesList.size - 1)
                            showCode()
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    interface InputListener {
        fun onCodeEntered(code: String?)//输入第六个
    }

    inner class MyTextWatcher : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            if (null != text && text.isNotEmpty()) {
                // Clearing retriggers this method with empty text, which the guard ignores.
                // Keeping the field empty means each change starts fresh.
                findViewById<EditText>(R.id.et_code)!!.setText("")
                // A full list discards extra input without redrawing.
                if (codesList.size < 6) {
                    codesList.add(text.toString())
                    showCode()
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
