/*
 * Binds each card's bank name and card number, plus a logo looked up in SupportBanks by bank code.
 */
package com.welmebex.ep.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.bean.SupportBanks

/**
 * 我的银行卡
 */
class EPCardListAdapter(data: ArrayList<Beans.Card>) : BaseQuickAdapter<Beans.Card, BaseViewHolder>(R.layout.item_card_list, data) {

    init {
        // Registers the delete and default views so that taps on them reach the host's item-child
        // click listener.
        addChildClickViewIds(R.id.card_item_delete, R.id.card_item_default)
    }

    override fun convert(holder: BaseViewHolder, item: Beans.Card) {
        holder.setText(R.id.card_item_bank, item.bankName)
        holder.setText(R.id.card_item_number, item.cardNumber)
        holder.setImageResource(R.id.card_item_logo, SupportBanks.getBank(item.bankCode).bankLogo)
    }
}
