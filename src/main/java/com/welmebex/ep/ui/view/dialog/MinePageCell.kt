/*
 * A compound view that inflates mine_page_cell and sets its icon background and tip text once,
 * from the mineCellImg and mineCellTip attributes of the PhoneInputTextView styleable. Nothing
 * changes these after construction. The two-argument constructor inflates before reading
 * attributes, because the attribute step looks the children up by id.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welmebex.ep.R

class MinePageCell : LinearLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        initAttrs(context, attributeSet)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context)
            .inflate(R.layout.mine_page_cell,this,true)
    }

    private fun initAttrs(context: Context, attr: AttributeSet?) {
        if (null != attr) {
            // attribute indices within the PhoneInputTextView styleable
            val ta = context.obtainStyledAttributes(attr, R.styleable.PhoneInputTextView)
            // The resource is applied as the ImageView's background, not its image source.
            findViewById<ImageView>(R.id.ic_mine_cell_img)!!.setBackgroundResource(ta.getResourceId(R.styleable.PhoneInputTextView_mineCellImg, 100000))
            findViewById<TextView>(R.id.ic_mine_cell_tip)!!.setText(ta.getString(R.styleable.PhoneInputTextView_mineCellTip))
            ta.recycle()
        }
    }

}
