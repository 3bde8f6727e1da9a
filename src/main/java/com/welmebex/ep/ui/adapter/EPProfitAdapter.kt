/*
 * Fills each profit-record row with the record's order number, amounts and time, then changes the
 * row's labels to match the mode in requestStatus. requestStatus is compared with the three type
 * constants on EPProfitFragment, and each mode gets its own set of label strings. The withdraw and
 * receipt modes show the profit-share row. The partner cash-back mode hides that row and reuses
 * the amount field for the profit amount.
 */
package com.welmebex.ep.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.fragment.EPProfitFragment

class EPProfitAdapter(var requestStatus: String, data: ArrayList<Beans.ProfitRecordResults>) : BaseQuickAdapter<Beans.ProfitRecordResults, BaseViewHolder>(R.layout.adapter_trans_draw_cell, data) {

    /**
     * The four value fields are bound first, whatever the mode. The when block then sets only the
     * labels and the share row's visibility. If requestStatus matches none of the constants, the
     * labels and visibility keep whatever the layout or the recycled view already had.
     */
    override fun convert(holder: BaseViewHolder, item: Beans.ProfitRecordResults) {
        holder.setText(R.id.my_profit_order, item.businessNo)
        holder.setText(R.id.my_profit_amount, item.orderAmount)
        holder.setText(R.id.my_profit_share, item.profitAmount)
        holder.setText(R.id.my_profit_time, item.completeDateTime)
        when (requestStatus) {
            EPProfitFragment.TYPE_MERCHANT_WITHDRAW -> {
                // Visibility is set again in every branch because rows are recycled. A row hidden
                // in cash-back mode would otherwise stay GONE after requestStatus changes.
                holder.getView<View>(R.id.my_profit_share_tip).setVisibility(View.VISIBLE)
                holder.getView<View>(R.id.my_profit_share).setVisibility(View.VISIBLE)
                holder.setText(R.id.my_profit_order_tip, context.getString(R.string.string_money_order))
                holder.setText(R.id.my_profit_amount_tip, context.getString(R.string.string_the_amount))
                holder.setText(R.id.my_profit_share_tip, context.getString(R.string.string_fenrun_amount))
                holder.setText(R.id.my_profit_time_tip, context.getString(R.string.string_paragraph_of_time))
            }
            EPProfitFragment.TYPE_MERCHANT_RECEIPT -> {
                holder.getView<View>(R.id.my_profit_share_tip).setVisibility(View.VISIBLE)
                holder.getView<View>(R.id.my_profit_share).setVisibility(View.VISIBLE)
                holder.setText(R.id.my_profit_order_tip, context.getString(R.string.string_trade_order))
                holder.setText(R.id.my_profit_amount_tip, context.getString(R.string.string_transaction_amount))
                holder.setText(R.id.my_profit_share_tip, context.getString(R.string.string_fenrun_amount))
                holder.setText(R.id.my_profit_time_tip, context.getString(R.string.string_trading_hours))
            }
            //partnerReturnCash
            EPProfitFragment.TYPE_PARTNER_RETURN_CASH -> {
                holder.getView<View>(R.id.my_profit_share_tip).setVisibility(View.GONE)
                holder.getView<View>(R.id.my_profit_share).setVisibility(View.GONE)
                holder.setText(R.id.my_profit_order_tip, context.getString(R.string.string_cash_back_orders))
                holder.setText(R.id.my_profit_amount_tip, context.getString(R.string.string_cash_back_amount))
                holder.setText(R.id.my_profit_time_tip, context.getString(R.string.string_cashback_hours))
                // This must run after the orderAmount write above, or that write would replace the
                // cash-back amount.
                holder.setText(R.id.my_profit_amount, item.profitAmount)
            }

        }

    }
}
