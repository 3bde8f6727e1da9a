/*
 * Binds salesman commission records into the same item_commission layout as EPCommissionAdapter,
 * so both lists look alike.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 运营商分佣记录
 */
class EPSalesmanCommissionAdapter(data: ArrayList<Beans.SalesmanCommissionList>) : BaseQuickAdapter<Beans.SalesmanCommissionList, BaseViewHolder>(R.layout.item_commission, data) {
    /**
     * Order amount, profit amount and time are copied as delivered, without formatting.
     */
    override fun convert(holder: BaseViewHolder, item: Beans.SalesmanCommissionList) {
        holder.setText(R.id.item_commission_order_amount, item.orderAmount)
        holder.setText(R.id.item_commission_profit_amount, item.profitAmount)
        holder.setText(R.id.item_commission_time, item.dateTime)
    }
}
