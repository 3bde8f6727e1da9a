/*
 * Shows a list of plain strings, one per row, in the my_profit_order text view, with no click
 * handling.
 */
package com.welmebex.ep.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.R

class EPProfitWithDrawAdapter(val context: Context, val data: ArrayList<String>) : RecyclerView.Adapter<EPProfitWithDrawAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val order: TextView = view.findViewById(R.id.my_profit_order)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.adapter_trans_draw_cell, parent, false))

    /**
     * Rows are rebound from data on every bind, so changes to the list appear once the owner
     * notifies the adapter.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.order.text = data[position]
    }

    override fun getItemCount() = data.size
}
