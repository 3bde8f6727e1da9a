/*
 * Binds SalesmanUser records to the shared item_user_list row, showing the phone number and date
 * text; UserListAdapter fills the same row from Beans.User.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 业务员推荐的用户
 */
class SalesmanRecommendUserListAdapter(data: ArrayList<Beans.SalesmanUser>) : BaseQuickAdapter<Beans.SalesmanUser, BaseViewHolder>(R.layout.item_user_list, data) {
    override fun convert(holder: BaseViewHolder, item: Beans.SalesmanUser) {
        holder.setText(R.id.item_user_list_phone, item.phoneNumber)
        holder.setText(R.id.item_user_list_time, item.dateTime)
    }
}
