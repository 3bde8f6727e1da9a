/*
 * Binds business code entries; each row shows the code and its creation time as delivered, with no
 * click handling.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 展业码
 */
class EPExhibitionCodeAdapter(data: ArrayList<Beans.ExpandBusinessCodeListResults>) : BaseQuickAdapter<Beans.ExpandBusinessCodeListResults, BaseViewHolder>(R.layout.item_exhibition_code, data) {

    /**
     * Both fields are set on every bind, so a recycled row never keeps an earlier code.
     */
    override fun convert(holder: BaseViewHolder, item: Beans.ExpandBusinessCodeListResults) {
        holder.setText(R.id.item_exhibition_code, item.businessCode)
        holder.setText(R.id.item_exhibition_time, item.createDateTime)
    }
}
