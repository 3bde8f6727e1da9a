/*
 * Renders cards for selection. Each row shows the bank name with the last four digits of the card
 * number, and a tick when the card's isSelect flag is set. The adapter only reads isSelect, so
 * whoever handles onItemSelected must change the flags and notify the adapter for the tick to
 * move.
 */
package com.welmebex.ep.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 银行卡选择列表：选中的卡显示勾，点击一行回调其位置
 */
class EPBankSelectAdapter(private val context: Context, private val list: ArrayList<Beans.Card>) :
    RecyclerView.Adapter<EPBankSelectAdapter.CardHolder>() {

    private var listener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(l: OnItemSelectedListener) {
        listener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        return CardHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_select, parent, false))
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = list[position]
        // takeLast(4) returns the whole number when it has fewer than four characters. A number
        // ending 6789 under bank B reads B(6789).
        holder.name.text = "${card.bankName}(${card.bankCardNumber.takeLast(4)})"
        holder.tick.visibility = if (card.isSelect) View.VISIBLE else View.INVISIBLE
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // inserts or removals.
        holder.itemView.setOnClickListener { listener?.onItemSelected(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.item_bank_select_name)!!
        val tick: ImageView = view.findViewById(R.id.item_bank_select_tick)!!
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
