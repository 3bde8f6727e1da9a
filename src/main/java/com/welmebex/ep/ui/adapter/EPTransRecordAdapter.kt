/*
 * Binds transfer records to rows that show the activity name, a labelled count, a yuan-prefixed
 * amount and the creation time.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 调拨记录
 */
class EPTransRecordAdapter(data: ArrayList<Beans.PurchaseRecordBean>) : BaseQuickAdapter<Beans.PurchaseRecordBean, BaseViewHolder>(R.layout.item_trans_record, data) {

    override fun convert(holder: BaseViewHolder, item: Beans.PurchaseRecordBean) {
        holder.setText(R.id.item_trans_name, item.activityName)
        // Count and amount get fixed prefixes, so count 5 and amount 30 read 数量：5 and ￥30; the
        // name and time are shown raw.
        holder.setText(R.id.item_trans_count, "数量：" + item.count)
        holder.setText(R.id.item_trans_amount, "￥" + item.amount)
        holder.setText(R.id.item_trans_time, item.createDateTime)
    }
}
