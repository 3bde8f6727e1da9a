/*
 * Binds Beans.User records to the item_user_list row, writing the phone number and date text into
 * the same two views the salesman list uses.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 我推荐的用户
 */
class UserListAdapter(data: ArrayList<Beans.User>) : BaseQuickAdapter<Beans.User, BaseViewHolder>(R.layout.item_user_list, data) {
    override fun convert(holder: BaseViewHolder, item: Beans.User) {
        holder.setText(R.id.item_user_list_phone, item.phoneNumber)
        holder.setText(R.id.item_user_list_time, item.dateTime)
    }
}
