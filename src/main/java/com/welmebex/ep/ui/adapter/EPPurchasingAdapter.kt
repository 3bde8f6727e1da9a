/*
 * Binds activity purchase prices using the same row layout as EPRateListAdapter.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 活动采购价：名称、我的采购价、下级采购价
 */
class EPPurchasingAdapter(data: ArrayList<Beans.ActivityListInfoResult>) : BaseQuickAdapter<Beans.ActivityListInfoResult, BaseViewHolder>(R.layout.item_rate_configuration, data) {
    override fun convert(holder: BaseViewHolder, item: Beans.ActivityListInfoResult) {
        // The name carries the unit price in full-width brackets, so name A with unit price 99
        // gives A（99元）; the purchase price follows with 元.
        holder.setText(R.id.item_rate_name, item.activityName + "（" + item.unitPrice + "元）")
        holder.setText(R.id.item_rate_amount, item.purchasePrice + "元")
    }
}
