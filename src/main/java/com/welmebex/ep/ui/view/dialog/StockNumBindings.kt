/*
 * Two-way data binding for the stockNum attribute of StockNumCell. The setter writes into num, the
 * getter reads num back, and stockNumAttrChanged stores the listener that tells binding the value
 * changed.
 */
package com.welmebex.ep.ui.view.dialog

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

object StockNumBindings {
    //这里主要设置属性改变的监听
    @JvmStatic
    @BindingAdapter(value = arrayOf("stockNumAttrChanged"), requireAll = false)
    fun setStockNumListener(stockNum:StockNumCell, listener: InverseBindingListener?) {
        stockNum.listener = listener
    }

    @JvmStatic
    @BindingAdapter(value = arrayOf("stockNum"), requireAll = false)
    fun setStockNum(stockNum: StockNumCell, value: String?) {
        //这里也需要在做一次判断，
        if ((stockNum.num?:"").equals(value ?: "",true)) {
            return
        }
        stockNum.num = value ?: ""
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "stockNum", event = "stockNumAttrChanged")
    fun getStockNum(stockNum: StockNumCell): String {
        var value = stockNum.num
        return if (value.isEmpty()) "" else value
    }

}
