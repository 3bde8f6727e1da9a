/*
 * Shows a full-width popup anchored to the bottom of a parent view that lists cards through
 * EPBankSelectAdapter, with one card flagged as selected. Tapping a card moves the isSelect flag,
 * refreshes the list, reports the position to OnBankSelectInterface and dismisses. The add-card
 * button dismisses and then calls onAddCardClick. Calling show dims the host window, and the
 * dismiss listener restores it only if show has stored that window.
 */
package com.welmebex.ep.ui.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.EPBankSelectAdapter

class BankDisplayDialog(context: Context, bankList: ArrayList<Beans.Card>, bankSelectNum: Int,title:String, listener: OnBankSelectInterface?) : PopupWindow(context) {

    private var bankList: ArrayList<Beans.Card> = bankList
    private var listener: OnBankSelectInterface? = listener
    private var window: Window? = null
    /**
     * Index of the card whose isSelect flag is set; reloadAdapter uses it to clear the old flag
     * before setting the new one.
     */
    private var selectCardPosition = 0
    private lateinit var bankSelectAdapter: EPBankSelectAdapter

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bank_display, null)
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.popWinAnimBot
        this.contentView.setBackgroundColor(context.resources.getColor(R.color.white))
        setBackgroundDrawable(null)
        selectCardPosition = bankSelectNum
        // bankSelectNum must be a valid index, or the constructor throws. The flag is set on the
        // caller's own list object, which is stored here without copying.
        bankList[bankSelectNum].isSelect = true

        // window is assigned only in show, so dismissing a popup that was never shown through show
        // leaves any window untouched.
        setOnDismissListener {
            if (window != null) {
                backgroundAlpha(1f, window!!)
            }
        }

        contentView.findViewById<TextView>(R.id.bank_display_title)!!.text = title
        contentView.findViewById<ImageButton>(R.id.bank_display_close_id)!!.setOnClickListener { dismiss() }

        contentView.findViewById<TextView>(R.id.bank_select_add_card)!!
            .setOnClickListener {
                dismiss()
                // The listener is forced non-null here and in callBack, so both taps require a
                // listener to have been passed in.
                this.listener!!.onAddCardClick()
            }

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.bank_select_recyclerview)!!
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        bankSelectAdapter = EPBankSelectAdapter(context, bankList)
        bankSelectAdapter.setOnItemSelectedListener(object : EPBankSelectAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // The selection is moved before callBack runs, because callBack dismisses the
                // popup.
                reloadAdapter(position)
                callBack(position)
            }
        })
        recyclerView.adapter = bankSelectAdapter
    }

    /**
     * While the popup is open, the given window is dimmed to 0.3 alpha; it is kept so that
     * dismissal can restore alpha 1.
     */
    fun show(parent: View, window: Window) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        this.window = window
        backgroundAlpha(0.3f, window)
    }

    /**
     * Example: selection at 0, tap on 2: card 0 becomes false, card 2 becomes true,
     * selectCardPosition becomes 2, and the whole list is redrawn.
     */
    private fun reloadAdapter(position: Int) {
        bankList[selectCardPosition].isSelect = false
        bankList[position].isSelect = true
        selectCardPosition = position
        bankSelectAdapter.notifyDataSetChanged()
    }

    private fun callBack(position: Int) {
        listener!!.onBankSelected(position)
        dismiss()
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value adds it; reassigning
     * attributes applies the change.
     */
    private fun backgroundAlpha(bgAlpha: Float, window: Window) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = lp
    }


    interface OnBankSelectInterface {
        fun onBankSelected(position: Int)

        fun onAddCardClick()
    }
}
