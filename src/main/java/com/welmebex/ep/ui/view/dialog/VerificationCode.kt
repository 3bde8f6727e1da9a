/*
 * Collects a six-entry code through a hidden EditText and shows it across six TextViews. Each
 * non-empty text change in et_code is appended to codesList and the field is cleared, and a delete
 * key press removes the last entry. Both paths redraw through showCode, which then calls callBack.
 * When exactly six entries exist, the registered InputListener receives them joined into one
 * string.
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

class VerificationCode : RelativeLayout{

    /**
     * Entries are kept in input order, never more than six, and each holds the whole text of one
     * change, so a pasted string becomes a single entry.
     */
    private var codesList = arrayListOf<String>()   //存放验证码数组
    private var m_context: Context? = null
    private var imm: InputMethodManager? = null //控制手机键盘
    private var onInputListener: InputListener? = null

    constructor(context: Context) : super(context) {
        this.m_context = context
        loadView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.m_context = context
        loadView()
    }

    /**
     * 初始化控件和点击事件
     */
    private fun loadView() {
        LayoutInflater.from(m_context!!).inflate(R.layout.verification_code, this)
        imm = m_context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        initEvent()

        //打开键盘
        showSoftInput()
    }

    /**
     * 展示数据，设置界面显示
     */
    private fun showCode() {
        // Slot n shows entry n-1 or is cleared. With three entries, tv_code1 to tv_code3 show them
        // and tv_code4 to tv_code6 become empty, so a deletion also blanks the freed slot.
        findViewById<TextView>(R.id.tv_code1)!!.text =
            if (codesList.size >= 1)
                codesList[0]
            else ""
        findViewById<TextView>(R.id.tv_code2)!!.text =
            if (codesList.size >= 2) codesList[1] else ""
        findViewById<TextView>(R.id.tv_code3)!!.text =
            if (codesList.size >= 3) codesList[2] else ""
        findViewById<TextView>(R.id.tv_code4)!!.text =
            if (codesList.size >= 4) codesList[3] else ""
        findViewById<TextView>(R.id.tv_code5)!!.text =
            if (codesList.size >= 5) codesList[4] else ""
        findViewById<TextView>(R.id.tv_code6)!!.text =
            if (codesList.size >= 6) codesList[5] else ""

        //回调
        callBack()
    }

    /**
     * 打开软键盘
     */
    private fun showSoftInput() {
        if (imm != null && findViewById<EditText>(R.id.et_code) != null) {
            // The request is posted to run 100 ms later rather than during construction, and
            // nothing is posted when the manager or the field is missing.
            findViewById<EditText>(R.id.et_code)!!.postDelayed({
                imm!!.showSoftInput(findViewById(R.id.et_code), 0)
            }, 100)
        }
    }

    private fun getPhoneCode(): String {
        // Entries are joined with no separator, so 1,2,3,4,5,6 gives 123456.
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
        // Only a list of exactly six reports. Deleting from six to five calls nothing, and typing
        // the sixth entry again reports anew. A listener set after the list is full hears nothing
        // until the sixth entry is entered again.
        if (codesList.size == 6) {
            onInputListener!!.onCodeEntered(getPhoneCode())
        }
    }

    private fun initEvent() {
        findViewById<EditText>(R.id.et_code)!!.addTextChangedListener(MyTextWatcher())
        findViewById<EditText>(R.id.et_code)!!.setOnKeyListener(object : OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only the key-down half removes an entry, so one press of delete drops one
                    // entry, while delete on an empty list falls through unconsumed.
                    if (event.action == KeyEvent.ACTION_DOWN) {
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
        fun onCodeEntered(code: String?)//输入到第六个
    }

    inner class MyTextWatcher : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            if (null != text && text.isNotEmpty()) {
                // Clearing the field fires afterTextChanged again with empty text, which the
                // emptiness check skips, so each change starts from an empty field and is stored
                // once.
                findViewById<EditText>(R.id.et_code)!!.setText("")
                // Once six entries exist, further input is cleared and dropped without a redraw or
                // callback.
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
