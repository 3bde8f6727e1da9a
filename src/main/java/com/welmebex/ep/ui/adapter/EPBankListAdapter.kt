/*
 * Lists supported bank names as plain strings, each written unchanged into one text view per row,
 * with no click handling.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R

/**
 * 通道支持的银行
 */
class EPBankListAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bank_name, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_bank_name, item)
    }
}
