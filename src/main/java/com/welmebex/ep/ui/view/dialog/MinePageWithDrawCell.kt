/*
 * A compound view for a balance row with a withdraw button. It inflates mine_page_with_draw_cell,
 * sets icon and tip from the same mineCellImg and mineCellTip attributes that MinePageCell reads,
 * and exposes setMyBalance for the amount text. Button taps go through an RxBinding click stream
 * to whatever callback setMyWithDrawClick stored last.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.welmebex.ep.R
import java.util.concurrent.TimeUnit

class MinePageWithDrawCell : LinearLayout {

    /**
     * Read at tap time, not at subscribe time, so a callback set after construction still receives
     * clicks, and taps before any callback is set do nothing.
     */
    private var onViewClick: SimpleCallback? = null

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
        initAttrs(context, attributeSet)
    }

    fun setMyBalance(balance: String) {
        val amountTv = findViewById<TextView>(R.id.ic_mine_amount_cell)!!
        amountTv.text = balance
    }

    fun setMyWithDrawClick(viewClick: SimpleCallback) {
        onViewClick = viewClick
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.mine_page_with_draw_cell, this, true)

        val withDrawBtn = findViewById<Button>(R.id.ic_mine_with_draw_button)!!
        // throttleFirst passes the first tap and drops the others inside the next 500 ms. For taps
        // at 0, 200 and 600 ms, the callback runs for 0 and 600 only.
        withDrawBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onViewClick?.execute()
            }
    }

    private fun initAttrs(context: Context, attr: AttributeSet?) {
        if (null != attr) {
            // attribute indices within the PhoneInputTextView styleable
            val ta = context.obtainStyledAttributes(attr, R.styleable.PhoneInputTextView)
            findViewById<ImageView>(R.id.ic_mine_cell_img)!!.setBackgroundResource(ta.getResourceId(R.styleable.PhoneInputTextView_mineCellImg, 100000))
            findViewById<TextView>(R.id.ic_mine_cell_tip)!!.setText(ta.getString(R.styleable.PhoneInputTextView_mineCellTip))
            ta.recycle()
        }
    }
}
