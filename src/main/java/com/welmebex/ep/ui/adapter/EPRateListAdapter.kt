/*
 * Binds channel rates into the shared rate row, showing the channel name and an amount with its
 * unit.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.fragment.EPRateFragment

/**
 * 通道费率：代付（REMIT）以元计，其余以百分比计
 */
class EPRateListAdapter(data: ArrayList<Beans.Profit>) : BaseQuickAdapter<Beans.Profit, BaseViewHolder>(R.layout.item_rate_configuration, data) {
    override fun convert(holder: BaseViewHolder, item: Beans.Profit) {
        holder.setText(R.id.item_rate_name, item.channelName)
        // An empty or null amount shows --. Otherwise a channel whose code equals
        // EPRateFragment.REMIT_CODE gets 元 and any other gets %, so 0.6 reads 0.6%.
        holder.setText(R.id.item_rate_amount, if (item.amount.isNullOrEmpty()) "--" else item.amount + if (item.channelTypeCode == EPRateFragment.REMIT_CODE) "元" else "%")
    }
}
