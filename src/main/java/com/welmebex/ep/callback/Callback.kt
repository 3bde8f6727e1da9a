/*
 * A hook with no arguments and no result that signals some work has finished.
 */
package com.welmebex.ep.callback

/**
 * 回调接口
 */
interface Callback {
    fun onFinish();
}
