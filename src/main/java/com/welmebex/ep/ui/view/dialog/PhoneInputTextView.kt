/*
 * Turns an inflated layout holding one EditText into a phone-number field that data binding can
 * read and set as a plain String. The attribute constructor inflates the layout, registers a
 * TextWatcher on the inner EditText, then applies the hint and editable attributes. Every edit
 * reaches the watcher, which calls the InverseBindingListener so two-way binding can pull the new
 * text back.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.InverseBindingListener
import com.welmebex.ep.R

open class PhoneInputTextView : LinearLayout{

    /**
     * Kept as a field so one watcher instance is registered in initView; it holds this view so it
     * can call the private notifyListener.
     */
    private val phoneTextWatcher = PhoneTextWatcher(this)

    /**
     * Set by the binding layer; while it is null, edits are not reported anywhere.
     */
    var listener: InverseBindingListener? = null

    private fun notifyListener() {
        listener?.onChange()
    }

    var text: String
        get() {
            val editText = this.findViewById<EditText>(R.id.inputPhone)!!
            return editText.text.toString()
        }
        set(phoneText) {
            val editText = this.findViewById<EditText>(R.id.inputPhone)!!
            // setText also triggers the registered TextWatcher, so the listener is notified for
            // changes made in code as well as typed ones.
            editText.setText( SpannableStringBuilder(phoneText))
            // Puts the caret after the last character, so setting "138" leaves the cursor at index
            // 3.
            this.findViewById<EditText>(R.id.inputPhone)!!.setSelection(phoneText.length)
        }

    constructor(context: Context,attrs:AttributeSet): super(context, attrs) {
        // Inflation must come first, because initAttrs looks up inputPhone inside the inflated
        // layout.
        initView(context)
        initAttrs(context,attrs)
    }

    constructor(context: Context): super(context,null){

    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.phone_input_textview,this,true)
        findViewById<EditText>(R.id.inputPhone)!!.addTextChangedListener(phoneTextWatcher)
    }

    private fun initAttrs(context: Context,attrs:AttributeSet?){
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PhoneInputTextView
            )
            //获取显示文字
            findViewById<EditText>(R.id.inputPhone)!!.hint =
                typedArray.getString(R.styleable.PhoneInputTextView_inputHint)
            //获取是否可编辑
            findViewById<EditText>(R.id.inputPhone)!!.isEnabled =
                typedArray.getBoolean(R.styleable.PhoneInputTextView_inputEditable, true)
            // Hands the TypedArray back to the system, so it must not be read after this line.
            typedArray.recycle()
        }
    }

    /**
     * Only afterTextChanged does anything, so the listener fires once for each completed edit.
     */
    private class PhoneTextWatcher(private val view: PhoneInputTextView): TextWatcher{
        override fun afterTextChanged(p0: Editable?) {
            view.notifyListener()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

    }
}
