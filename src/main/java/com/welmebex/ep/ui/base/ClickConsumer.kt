/*
 * Adapts an Rx click stream to a plain OnClickListener.
 */
package com.welmebex.ep.ui.base

import android.view.View

import io.reactivex.functions.Consumer

/**
 * 防抖
 */
internal class ClickConsumer<T>(private val listener: View.OnClickListener) : Consumer<Any> {
    /**
     * The listener always receives a null view.
     */
    override fun accept(value: Any?) {
        listener.onClick(null)
    }

}
