/*
 * Binds a salesman's user row in one of two layouts, depending on whether the user has a remark.
 * Without a remark, the phone number sits in the name slot and an add-remark button is shown. With
 * a remark, the remark becomes the name and the phone moves to its own line. Both buttons hand the
 * row's item to the OnRemarkListener given to the constructor.
 */
package com.welmebex.ep.ui.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

class SalesmanUserListAdapter(data: ArrayList<Beans.SalesmanUserInfo>, val onRemarkListener: OnRemarkListener) : BaseQuickAdapter<Beans.SalesmanUserInfo, BaseViewHolder>(R.layout.item_salesman_user_list, data) {
    override fun convert(holder: BaseViewHolder, item: Beans.SalesmanUserInfo) {
        // TextUtils.isEmpty treats both null and "" as no remark.
        if (TextUtils.isEmpty(item.remark)) {
            // Both branches set every toggled view, shown or gone, because a recycled row may
            // still have the other layout's state.
            holder.setVisible(R.id.item_salesman_user_list_add_remark, true)
            // The listener is attached on each bind so it captures the item now in this row, not
            // one the view showed earlier.
            holder.getView<View>(R.id.item_salesman_user_list_add_remark).setOnClickListener { onRemarkListener.onRemark(item) }
            holder.setGone(R.id.item_salesman_user_list_setup_remark, true)
            holder.setGone(R.id.item_salesman_user_list_phone, true)
            holder.setText(R.id.item_salesman_user_list_name, item.phoneNumber)
        } else {
            holder.setGone(R.id.item_salesman_user_list_add_remark, true)
            holder.setVisible(R.id.item_salesman_user_list_setup_remark, true)
            holder.getView<View>(R.id.item_salesman_user_list_setup_remark).setOnClickListener { onRemarkListener.onRemark(item) }
            holder.setVisible(R.id.item_salesman_user_list_phone, true)
            holder.setText(R.id.item_salesman_user_list_name, item.remark)
            holder.setText(R.id.item_salesman_user_list_phone, item.phoneNumber)
        }
        // The IM user id and the date are filled the same way in both layouts.
        holder.setText(R.id.item_salesman_user_list_xf_number, item.imUserId)
        holder.setText(R.id.item_salesman_user_list_time, item.dateTime)
    }

    /**
     * Called from either the add-remark or the edit-remark button, always with that row's
     * SalesmanUserInfo.
     */
    interface OnRemarkListener {
        fun onRemark(salesmanUserInfo: Beans.SalesmanUserInfo)
    }

}
