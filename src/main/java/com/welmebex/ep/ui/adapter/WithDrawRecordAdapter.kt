/*
 * Binds one withdrawal record per row. The status text colour is chosen from the record's status
 * code. The bank title, time, amount and fee are filled in, and each optional field falls back to
 * an empty string.
 */
package com.welmebex.ep.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans

/**
 * 提现记录
 */
class WithDrawRecordAdapter(data: ArrayList<Beans.WithdrawInfoRow>) : BaseQuickAdapter<Beans.WithdrawInfoRow, BaseViewHolder>(R.layout.item_with_draw_record, data) {

    override fun convert(holder: BaseViewHolder, record: Beans.WithdrawInfoRow) {
        // A colour is picked only when statusCode is non-empty. "FAILED" and "SUCCESS" each get
        // their own colour, and every other code shares a third.
        if (!TextUtils.isEmpty(record.statusCode)) {
            when (record.statusCode) {
                "FAILED" ->
                    holder.setTextColorRes(R.id.with_draw_bt_status, R.color.color_rule)
                "SUCCESS" ->
                    holder.setTextColorRes(R.id.with_draw_bt_status, R.color.profitShareAmountColor)
                else ->
                    holder.setTextColorRes(R.id.with_draw_bt_status, R.color.windowBackground)
            }
        }
        holder.setText(R.id.with_draw_bt_status, record.status)
        holder.setText(R.id.with_draw_bt_bank, record.title)
        holder.setText(R.id.with_draw_bt_time, if (TextUtils.isEmpty(record.createDateTime)) "" else record.createDateTime)
        // The currency sign is added only to a present amount, so "12.50" shows as "¥12.50" and an
        // empty amount shows nothing, not a lone "¥".
        holder.setText(R.id.with_draw_mf_money, if (TextUtils.isEmpty(record.amount)) "" else "¥" + record.amount)
        // In the same way, the fee label prefix appears only when feeAmount is non-empty.
        holder.setText(R.id.with_draw_mf_fee, if (TextUtils.isEmpty(record.feeAmount)) "" else "手续费:" + record.feeAmount)
    }
}
