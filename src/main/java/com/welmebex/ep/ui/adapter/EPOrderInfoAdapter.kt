/*
 * Binds purchase orders to rows that show the activity name, amount, status and creation time.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 采购订单
 */
class EPOrderInfoAdapter(data: ArrayList<Beans.OrderList>) : BaseQuickAdapter<Beans.OrderList, BaseViewHolder>(R.layout.item_order_info, data) {

    override fun convert(holder: BaseViewHolder, item: Beans.OrderList) {
        holder.setText(R.id.item_order_name, item.activityName)
        // Only the amount is decorated, with a yuan sign in front, so 100 becomes ￥100; the status
        // is shown raw.
        holder.setText(R.id.item_order_amount, "￥" + item.amount)
        holder.setText(R.id.item_order_status, item.status)
        holder.setText(R.id.item_order_time, item.createDateTime)
    }
}
