package com.welmebex.ep.ui.fragment

import android.view.View
import com.welmebex.ep.ui.base.BaseFragment

/**
 * 列表数据fragment基类
 */
abstract class BaseUserListFragment<T> : BaseFragment() {

    //全局数据
    protected var mData = ArrayList<T>()

    fun setData(dataList: List<T>) {
        // Clearing first makes a refresh replace the list; addData appends for load-more.
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
        finishBase(true)
    }

    fun addData(dataList: List<T>) {
        // Appends without removing items already in mData.
        mData.addAll(dataList)
        notifyDataSetChanged()
        finishBase(true)
    }

    interface OnRefreshListener {
    /**
     * 是刷新调用，否者加载更多
     */
        fun onRefresh(isRefresh: Boolean)
    }

    var onRefreshListener: OnRefreshListener? = null

/**
 * 数据改变后通知刷新
 */
    abstract fun notifyDataSetChanged()

}
