/*
 * Keeps a list fragment's items in mData; setData replaces them and addData appends, and each then
 * calls the subclass's notifyDataSetChanged and finishBase(true).
 */
package com.welmebex.ep.ui.fragment

import android.view.View
import com.welmebex.ep.ui.base.BaseFragment

/**
 * 列表数据fragment基类
 */
abstract class BaseUserListFragment<T> : BaseFragment() {

    //全局数据
    protected var mData = ArrayList<T>()

    /**
     * Clears first, so an empty dataList leaves mData empty.
     */
    fun setData(dataList: List<T>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
        finishBase(true)
    }

    /**
     * Appends without clearing or de-duplicating.
     */
    fun addData(dataList: List<T>) {
        mData.addAll(dataList)
        notifyDataSetChanged()
        finishBase(true)
    }

    interface OnRefreshListener {
    /**
     * 是加载更多调用，否者刷新
     */
        fun onRefresh(isLoadMore: Boolean)
    }

    var onRefreshListener: OnRefreshListener? = null

/**
 * 数据改变后通知刷新
 */
    abstract fun notifyDataSetChanged()

}
