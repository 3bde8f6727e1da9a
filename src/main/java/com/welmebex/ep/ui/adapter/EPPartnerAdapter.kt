/*
 * Lists partners with their phone number and level, and reports taps on each row's config view to
 * a single listener by row position. data is the caller's list, so callers change it and then call
 * notifyDataChanged, which redraws every row.
 */
package com.welmebex.ep.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 合伙人列表：每行的配置按钮报告行号
 */
class EPPartnerAdapter(val context: Context, val data: ArrayList<Beans.Partner>) : RecyclerView.Adapter<EPPartnerAdapter.Holder>() {
    private var listener: OnPageSelectListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val phone: TextView = view.findViewById(R.id.item_partner_phone)!!
        val level: TextView = view.findViewById(R.id.item_partner_level)!!
        val config: TextView = view.findViewById(R.id.item_partner_config)!!
    }

    fun setOnPageSelectListener(listener: OnPageSelectListener) {
        this.listener = listener
    }

    fun notifyDataChanged() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_partner, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.phone.text = data[position].phoneNumber
        holder.level.text = data[position].partnerLevel
        // The position is looked up when tapped, so it stays correct after rows move; with no
        // listener set, taps do nothing.
        holder.config.setOnClickListener { listener?.onPageSelect(holder.adapterPosition) }
    }

    override fun getItemCount() = data.size
}
