/*
 * Binds purchase-activity results to the item_home_acquisition row, showing the activity name, a
 * prefixed unit price and a prefixed minimum purchase quantity.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 采购活动
 */
class HomeAcquisitionListAdapter(data: ArrayList<Beans.ActivityListInfoResult>) : BaseQuickAdapter<Beans.ActivityListInfoResult, BaseViewHolder>(R.layout.item_home_acquisition, data) {

    override fun convert(holder: BaseViewHolder, item: Beans.ActivityListInfoResult) {
        holder.setText(R.id.item_acquisition_name, item.activityName)
        // String concatenation turns a null price into the text null after the prefix rather than
        // throwing.
        holder.setText(R.id.item_acquisition_price, "单价：￥" + item.unitPrice)
        holder.setText(R.id.item_acquisition_num, "起购数量：" + item.purchaseNum)
    }
}
