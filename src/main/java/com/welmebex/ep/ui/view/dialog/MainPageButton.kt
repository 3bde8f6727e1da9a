/*
 * A compound view that inflates main_page_button into itself and fills its image and tip text from
 * attributes of the PhoneInputTextView styleable. The two-argument constructor runs initView
 * before initAttrs, because initAttrs finds the inflated children by id. Both setMainPageTip
 * overloads later replace the same tip view's text, from literal text or from a string resource.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmebex.ep.R

class MainPageButton : LinearLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        initAttrs(context, attributeSet)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.main_page_button, this, true)
    }

    fun setMainPageTip(charSequence: CharSequence) {
        val tipTv = findViewById<TextView>(R.id.main_page_tip)!!
        tipTv.setText(charSequence)
    }

    private fun initAttrs(context: Context, attr: AttributeSet?) {
        if (null != attr) {
            // attribute indices within the PhoneInputTextView styleable
            val ta = context.obtainStyledAttributes(attr, R.styleable.PhoneInputTextView)
            // When mainPageImg is absent, getResourceId returns the given fallback id. When
            // mainPageTip is absent, getString returns null, and setText(null) shows empty text.
            findViewById<ImageView>(R.id.main_page_image)!!.setBackgroundResource(ta.getResourceId(R.styleable.PhoneInputTextView_mainPageImg, 100000))
            findViewById<TextView>(R.id.main_page_tip)!!.setText(ta.getString(R.styleable.PhoneInputTextView_mainPageTip))
            // recycle hands the TypedArray back to the framework, so ta must not be read after
            // this call.
            ta.recycle()
        }
    }

    fun setMainPageTip(stringId: Int) {
        val tipTv = findViewById<TextView>(R.id.main_page_tip)!!
        tipTv.setText(stringId)
    }
}
