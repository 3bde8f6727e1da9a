/*
 * Two-way data binding for the verifyCodeText attribute of VerifyCodeInputTextView, which it
 * reaches through the view's getText and setText methods. The setter pushes bound values into the
 * view, the getter reads them back, and verifyCodeTextAttrChanged stores the change listener.
 */
package com.welmebex.ep.ui.view.dialog

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

object VerifyCodeBindings {
    //这里主要设置属性改变的监听
    @JvmStatic
    @BindingAdapter(value = arrayOf("verifyCodeTextAttrChanged"), requireAll = false)
    fun setVerifyCodeTextListener(verifyCodeInput: VerifyCodeInputTextView, listener: InverseBindingListener?) {
        verifyCodeInput.listener = listener
    }

    @JvmStatic
    @BindingAdapter(value = arrayOf("verifyCodeText"), requireAll = false)
    fun setVerifyCodeText(verifyCodeInput: VerifyCodeInputTextView, value: String?) {
        //这里也需要在做一次判断，
        if (verifyCodeInput.getText().equals(value ?: "",true)) {
            return
        }
        verifyCodeInput.setText(value ?: "")
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "verifyCodeText", event = "verifyCodeTextAttrChanged")
    fun getVerifyCodeText(verifyCodeInput: VerifyCodeInputTextView): String {
        var value = verifyCodeInput.getText()
        return if (value.isEmpty()) "" else value
    }

}
