/*
 * Data-binding adapters that make pwdText a two-way attribute of PwdInputTextView. The setter
 * pushes bound values into the view and the getter reads them back. pwdTextAttrChanged gives the
 * view the listener that signals binding to call the getter.
 */
package com.welmebex.ep.ui.view.dialog

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

object PwdInputBindings {
    //这里主要设置属性改变的监听
    @JvmStatic
    @BindingAdapter(value = arrayOf("pwdTextAttrChanged"), requireAll = false)
    fun setPwdTextListener(pwdInput: PwdInputTextView, listener: InverseBindingListener?) {
        pwdInput.listener = listener
    }

    @JvmStatic
    @BindingAdapter(value = arrayOf("pwdText"), requireAll = false)
    fun setPwdText(pwdInput: PwdInputTextView, value: String?) {
        //这里也需要在做一次判断，
        if ((pwdInput.text?:"").equals(value ?: "")) {
            return
        }
        pwdInput.text = value ?: ""
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "pwdText", event = "pwdTextAttrChanged")
    fun getPwdText(pwdInput: PwdInputTextView): String {
        var value = pwdInput.text
        return if (value.isEmpty()) "" else value
    }

}
