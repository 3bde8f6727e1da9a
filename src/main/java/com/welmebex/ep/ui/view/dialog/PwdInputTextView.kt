/*
 * Provides a password field made of an EditText and an eye ImageButton, exposed to data binding as
 * a plain String. The attribute constructor inflates the layout, attaches a TextWatcher to the
 * EditText, makes this view the button's click handler, and then applies the hint attribute. Edits
 * go through the watcher to the InverseBindingListener. Each button tap switches the input type
 * between masked and visible text, changes the icon to match, and moves the cursor back to the
 * end.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.databinding.InverseBindingListener
import com.welmebex.ep.R

class PwdInputTextView : LinearLayout, View.OnClickListener {

    private val pwdTextWatcher = PwdTextWatcher(this)

    /**
     * Set by the binding layer; while it is null, edits are not reported.
     */
    var listener: InverseBindingListener? = null

    private fun notifyListener() {
        listener?.onChange()
    }

    var text: String
        get() {
            val editText = this.findViewById<EditText>(R.id.inputPwd)!!
            return editText.text.toString()
        }
        set(pwdText) {
            val editText = this.findViewById<EditText>(R.id.inputPwd)!!
            // setText fires pwdTextWatcher, so values assigned in code also notify the listener.
            editText.setText( SpannableStringBuilder(pwdText))
            // Caret goes to the end, e.g. after setting "abc123" it sits at index 6.
            this.findViewById<EditText>(R.id.inputPwd)!!.setSelection(pwdText.length)
        }

    constructor(context: Context,attrs:AttributeSet): super(context, attrs) {
        // The layout must be inflated before initAttrs, because that method looks up inputPwd.
        initView(context)
        initAttrs(context,attrs)
    }

    constructor(context: Context): super(context,null){

    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.pwd_input_textview,this,true)
        findViewById<EditText>(R.id.inputPwd)!!.addTextChangedListener(pwdTextWatcher)
        // This view handles taps on the eye button itself, through onClick below.
        findViewById<ImageButton>(R.id.input_pwd_eye)!!.setOnClickListener(this)
    }

    private fun initAttrs(context: Context,attrs:AttributeSet?){
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PhoneInputTextView
            )
            //获取显示文字
            findViewById<EditText>(R.id.inputPwd)!!.hint =
                typedArray.getString(R.styleable.PhoneInputTextView_inputHint)
            // The TypedArray is returned to the system here and must not be used afterwards.
            typedArray.recycle()
        }
    }

    private class PwdTextWatcher(private val view: PwdInputTextView): TextWatcher{
        /**
         * Only this callback acts, giving one notification per completed edit.
         */
        override fun afterTextChanged(p0: Editable?) {
            view.notifyListener()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

    }

    /**
     * 密码显示，隐藏
     */
    override fun onClick(v: View?) {
        // The check requires exactly the combined TEXT and PASSWORD flags, so any other input type
        // falls to the else branch and becomes masked. Starting masked, the first tap sets plain
        // TEXT and shows the open eye, and the next tap masks the field again.
        if (findViewById<EditText>(R.id.inputPwd)!!.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD ) {
            //显示密码
            findViewById<EditText>(R.id.inputPwd)!!.inputType = InputType.TYPE_CLASS_TEXT
            //设置图片
            findViewById<ImageButton>(R.id.input_pwd_eye)!!.setImageResource(R.mipmap.ic_eye_open)
        } else {
            //隐藏密码
            findViewById<EditText>(R.id.inputPwd)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            //设置图片
            findViewById<ImageButton>(R.id.input_pwd_eye)!!.setImageResource(R.mipmap.ic_eye_close)
        }

        //把光标重新移到最后
        findViewById<EditText>(R.id.inputPwd)!!.setSelection(findViewById<EditText>(R.id.inputPwd)!!.text.length)
    }
}
