/*
 * Shows a paged list of commission rows for one chosen year-month, with order and profit totals in
 * a header above it. initParam reads the status and the operator flag from the arguments, and the
 * flag then picks both the adapter in initRecycler and the one LiveData observed in
 * initViewObservable, so it must be set before either runs. Picking a month, or the first
 * onResume, resets paging and starts the refresh layout, whose listener calls requestData. The
 * observer writes each response into the list the adapter wraps and advances mPage, which the
 * load-more listener sends as the next page index.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.FragmentCommissionBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.EPCommissionAdapter
import com.welmebex.ep.ui.adapter.EPSalesmanCommissionAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.ui.view.dialog.EPTimePicker
import com.welmebex.ep.ui.view.dialog.OnEPTimeSelectListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_commission.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 *
 * 佣金列表
 *
 */
class CommissionFragment : ViewModelBaseFragment<FragmentCommissionBinding, EPCommissionViewModel>() {
    private var mStatus: String = ""
    private var mNullTip: String? = null
    private var firstLoad = true
    private var mIsOperatorProfit = false

    /**
     * One request object is reused for every call; profitDate and pageRequest.pageIndex are
     * changed in place, and pageRequest is assumed non-null wherever it is dereferenced.
     */
    private var mRequest = Beans.CommissionListRequest()
    /**
     * The adapters are built over these exact list instances, so they are only cleared and
     * appended in place; reassigning them would detach the adapter.
     */
    private var mData = arrayListOf<Beans.CommissionList>()
    private var mSalesmanData = arrayListOf<Beans.SalesmanCommissionList>()//运营商分佣 显示内容不同
    /**
     * Yields a four-digit year, a dash and a two-digit month, used as the default profitDate on
     * first resume.
     */
    private val formatter = SimpleDateFormat("yyyy-MM")
    private var mAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Index of the next page to request; zero means the next response replaces the list instead of
     * extending it.
     */
    private var mPage = 0
    private var mStartDateTime: String? = null
    private var mEndDateTime: String? = null

    /**
     * Results do not come back here: the view model publishes them to the LiveData watched by the
     * matching observer.
     */
    private fun requestData() {
        if (viewModel == null) return
        if (mIsOperatorProfit) {
            viewModel!!.getOperatorProfitList(mRequest)
        } else {
            viewModel!!.getCommissionList(mRequest)
        }
    }

    private fun addDataObserve() {
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, object : Observer<Beans.CommissionListInfo?> {
            override fun onChanged(model: Beans.CommissionListInfo?) {
                (activity as BaseActivity).dismissLoading()
                hideLoadingDialog(true)
                // The header is updated before the null check, so a null model still resets the
                // totals to "--".
                initTop(model)
                val rows = model?.rows
                // A response without rows leaves the list and mPage as they were.
                if (rows == null) return
                if (mPage == 0) mData.clear()
                // Example: a refresh sets mPage to 0, ten rows arrive, the list is cleared and
                // filled and mPage becomes 1, so load-more asks for page "1". An empty page leaves
                // mPage unchanged, so the next load-more repeats the same index.
                if (rows.isNotEmpty()) mPage++
                mData.addAll(rows)
                mAdapter?.notifyDataSetChanged()
                // With no rows at all, the divider is removed and the adapter shows the empty
                // layout with mNullTip.
                if (mData.isEmpty()) {
                    clearRecyclerItemDecoration(commission_recycler)
                    setRecyclerViewNullLayout(mAdapter, mNullTip)
                }
            }
        })
    }

    //获取该运营商的分佣信息
    private fun addOperatorDataObserve() {
        // Same paging rules as addDataObserve, applied to mSalesmanData and the operator LiveData.
        viewModel?.mSalesmanDataEvent?.observe(viewLifecycleOwner, object : Observer<Beans.SalesmanCommissionListInfo?> {
            override fun onChanged(model: Beans.SalesmanCommissionListInfo?) {
                (activity as BaseActivity).dismissLoading()
                hideLoadingDialog(true)
                initTop(model)
                val rows = model?.rows
                if (rows == null) return
                if (mPage == 0) mSalesmanData.clear()
                if (rows.isNotEmpty()) mPage++
                mSalesmanData.addAll(rows)
                mAdapter?.notifyDataSetChanged()
                if (mSalesmanData.isEmpty()) {
                    clearRecyclerItemDecoration(commission_recycler)
                    setRecyclerViewNullLayout(mAdapter, mNullTip)
                }
            }
        })
    }

    private fun getNullText(): String {
        return if (AppConfig.isSalesman()) "暂无订单数据" else "暂无佣金数据"
    }

    private fun initRecycler() {
        commission_recycler.layoutManager = LinearLayoutManager(context)
        commission_recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        //分销员和对应运营商的adapter数据列表格式不同
        mAdapter = if (mIsOperatorProfit) EPSalesmanCommissionAdapter(mSalesmanData) else EPCommissionAdapter(mData)
        commission_recycler.adapter = mAdapter
        setSmartRefreshLayout(commission_refresh_layout)
        commission_refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A pull-to-refresh restarts from page 0, so the observer clears the old rows when
                // the response arrives.
                mPage = 0
                mRequest.pageRequest!!.pageIndex = mPage.toString()
                requestData()
            }
        })
        commission_refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // mPage was already advanced by the last non-empty response, so this asks for the
                // following page.
                mRequest.pageRequest!!.pageIndex = mPage.toString()
                requestData()
            }
        })
    }

    private fun initTransTimerSelect() {
        val picker = EPTimePicker(activity!!.window, activity!!.applicationContext, commission_time_show.text.toString())
        picker.setOnEPTimeSelectListener(object : OnEPTimeSelectListener {
            override fun onTimeSelected(time: String) {
                setSelectDate(time)
            }

        })
        picker.show()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume sets the current month; later resumes keep whatever month the user
        // picked.
        if (firstLoad) {
            firstLoad = false
            //设置默认日期
            val formatDate = TimeUtils.date2String(Date(), formatter)
            setSelectDate(formatDate)
        }
    }

    /**
     * A null model shows "--" for both totals.
     */
    private fun initTop(bean: Beans.CommissionListInfo?) {
        if (bean != null) {
            updateTop(bean.totalOrderAmount, bean.totalProfitAmount)
        } else {
            updateTop("--", "--")
        }
    }

    //运营商分佣 top
    private fun initTop(bean: Beans.SalesmanCommissionListInfo?) {
        if (bean != null) {
            updateTop(bean.totalOrderAmount, bean.totalProfitAmount)
        } else {
            updateTop("--", "--")
        }
    }

    //设置选中日期
    private fun setSelectDate(date: String) {
        // Changing the month resets paging to page 0, and autoRefresh then runs the refresh
        // listener from initRecycler, which sends the request.
        commission_time_show.text = date
        mRequest.profitDate = date
        mPage = 0
        mRequest.pageRequest!!.pageIndex = mPage.toString()
        commission_refresh_layout.autoRefresh()
    }

    override fun initView() {
        super.initView()
        // Placeholder text until the first onResume calls setSelectDate.
        commission_time_show.text = EPTimePicker.currentYearMonth()
        commission_time_show.setOnAvoidDoubleClickListener(View.OnClickListener {
            initTransTimerSelect()
        })
        //初始化 默认不显示数据
        updateTop("--", "--")
        mNullTip = getNullText()
        initRecycler()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //获取数据源，可能是代理数据源 需要根据isOperatorProfit相应观察不同的livedata，否则回调不会执行
        if (mIsOperatorProfit) addOperatorDataObserve() else addDataObserve()
    }

    override fun initParam() {
        super.initParam()
        arguments?.apply {
            // A missing status becomes an empty profitType.
            mStatus = getString(STATUS, "")
            mIsOperatorProfit = getBoolean(ARG_IS_OPERATOR_PROFIT, false)
            mRequest.profitType = mStatus//设置请求参数
        }
    }

    private fun updateTop(totalOrderAmount: String, totalProfitAmount: String) {
        // Empty amounts are shown as "--"; for salesmen the profit row is hidden and its text is
        // left untouched.
        commission_trans_draw_money.text = if (TextUtils.isEmpty(totalOrderAmount)) "--" else totalOrderAmount
        if (AppConfig.isSalesman()) {
            commission_out_amount_layout.visibility = View.GONE
        } else {
            commission_out_amount_layout.visibility = View.VISIBLE
            commission_trans_draw_amount.text = if (TextUtils.isEmpty(totalProfitAmount)) "--" else totalProfitAmount
        }
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_commission
    }

    companion object {
        const val TYPE_IM = "IM"
        const val TYPE_MALL = "MALL"
        const val STATUS = "status"
        const val ARG_IS_OPERATOR_PROFIT = "IsOperatorProfit"
        /**
         * Sets no arguments, so the status stays empty and the operator flag stays false.
         */
        fun newInstance(): CommissionFragment {
            return CommissionFragment()
        }

        fun newInstance(status: String, isOperatorProfit: Boolean = false): CommissionFragment {
            val fragment = CommissionFragment()
            val args = Bundle()
            args.putString(STATUS, status)
            args.putBoolean(ARG_IS_OPERATOR_PROFIT, isOperatorProfit)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initVariableId(): Int = BR.commissionViewModel
}
