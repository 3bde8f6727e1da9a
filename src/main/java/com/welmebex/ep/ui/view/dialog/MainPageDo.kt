/*
 * A compound view that inflates main_page_do into itself. It then reads mainDoBg and mainDoTip
 * from the PhoneInputTextView styleable and applies them to the inflated ConstraintLayout's
 * background and its tip text. Only the two-argument constructor does this work, inflating first
 * so that the lookups by id find the children.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welmebex.ep.R

class MainPageDo : LinearLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        initAttrs(context, attributeSet)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.main_page_do, this, true)
    }

    private fun initAttrs(context: Context, attr: AttributeSet?) {
        if (null != attr) {
            // attribute indices within the PhoneInputTextView styleable
            val ta = context.obtainStyledAttributes(attr, R.styleable.PhoneInputTextView)
            // The background goes on the ConstraintLayout child rather than on this outer
            // LinearLayout.
            findViewById<ConstraintLayout>(R.id.ic_main_page_do_src)!!.setBackgroundResource(ta.getResourceId(R.styleable.PhoneInputTextView_mainDoBg, 100000))
            findViewById<TextView>(R.id.ic_main_page_do_tip)!!.setText(ta.getString(R.styleable.PhoneInputTextView_mainDoTip))
            ta.recycle()
        }
    }
}
