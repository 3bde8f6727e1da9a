/*
 * Binds account history rows to a list item that shows the title, the creation time and a signed
 * amount.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 账户明细
 */
class EPAccountHistoryAdapter(data: ArrayList<Beans.AccountHistoryRow>) : BaseQuickAdapter<Beans.AccountHistoryRow, BaseViewHolder>(R.layout.item_account_history, data) {

    /**
     * Only direction DECREASE gets a minus; any other value, including null, gets a plus. So
     * amount 12.50 with DECREASE reads -12.50.
     */
    override fun convert(holder: BaseViewHolder, item: Beans.AccountHistoryRow) {
        holder.setText(R.id.account_history_item_title, item.title)
        holder.setText(R.id.account_history_item_time, item.createDateTime)
        // 入账记 "+"，出账记 "-"
        holder.setText(R.id.account_history_item_amount, (if (item.direction == "DECREASE") "-" else "+") + item.amount)
    }
}
