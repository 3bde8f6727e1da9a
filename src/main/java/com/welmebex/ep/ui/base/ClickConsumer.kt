package com.welmebex.ep.ui.base

import android.view.View

import f.a.x0.g_2

/**
 * 防抖
 */
internal class ClickConsumer<T>(private val listener: View.OnClickListener) : g_2<Any> {
    /**
     * The emitted value is ignored, and the listener is always called with a null View.
     */
    override fun accept(value: Any?) {
        listener.onClick(null)
    }

}
