package com.welmebex.ep.ui.view.dialog

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

/**
 * Data-binding adapters for two-way binding of a phoneText attribute on PhoneInputTextView: one
 * writes the bound value into the view, one reads it back, and one attaches the listener the
 * framework uses to detect changes.
 */
object PhoneTextBindings {

    /**
     * set text value
     */
    @JvmStatic
    @BindingAdapter(value = ["phoneText"], requireAll = false)
    fun setPhoneText(view: PhoneInputTextView, value: String?) {
        // Null is written as empty text. A value equal to the current text, ignoring letter case,
        // is not written at all.
        if (view.text.equals(value ?: "", ignoreCase = true)) {
            return
        }
        view.text = value ?: ""
    }

    /**
     * get text value from view
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "phoneText", event = "phoneTextAttrChanged")
    fun getPhoneText(view: PhoneInputTextView): String {
        val text = view.text
        return if (text.isEmpty()) "" else text

    }

    /**
     * set the listener notified when the text changes
     */
    @JvmStatic
    @BindingAdapter(value = ["phoneTextAttrChanged"], requireAll = false)
    fun setPhoneTextListener(view: PhoneInputTextView, listener: InverseBindingListener?) {
        // The framework's listener is stored on the view; when it fires, the framework reads the
        // value back through getPhoneText.
        view.listener = listener
    }

}
