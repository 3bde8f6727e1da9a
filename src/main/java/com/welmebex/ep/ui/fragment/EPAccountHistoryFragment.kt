/*
 * Shows a paged account-history list for one direction (the status argument) and one year-month,
 * plus summary totals above it. initParam copies status into the shared request. The first
 * onResume applies the current month through applyDateFilter. Its autoRefresh runs the refresh
 * listener, which calls viewModel.loadAccountHistory. The observer then renders totals, replaces
 * or appends rows, and advances page. page is shared by the listeners and the observer: 0 means
 * the next response replaces the list, and any other value means it appends.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.databinding.FragmentAccountHistoryBinding
import com.welmebex.ep.net.bean.Beans.AccountHistoryListInfo
import com.welmebex.ep.net.bean.Beans.AccountHistoryRequest
import com.welmebex.ep.net.bean.Beans.AccountHistoryRow
import com.welmebex.ep.ui.adapter.EPAccountHistoryAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.ui.view.dialog.EPTimePicker
import com.welmebex.ep.ui.view.dialog.OnEPTimeSelectListener
import com.welmebex.ep.util.NullStringToMoney
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_account_history.*
import java.text.SimpleDateFormat
import java.util.Date

class EPAccountHistoryFragment : ViewModelBaseFragment<FragmentAccountHistoryBinding, EPAccountHistoryViewModel>() {
    override fun initVariableId(): Int = BR.accountHistoryViewModel
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_account_history

    companion object {
        const val STATUS_ALL = "ALL"
        const val STATUS_INCREASE = "INCREASE"
        const val STATUS_DECREASE = "DECREASE"

        const val STATUS = "status"

        /**
         * The status is stored under STATUS, and initParam reads it back into both status and
         * request.direction.
         */
        fun newInstance(status:String): EPAccountHistoryFragment {
            val fragment = EPAccountHistoryFragment()
            val bundle = Bundle().apply {
                putString(STATUS, status)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Without arguments, status stays "", so renderSummary matches no branch and
         * request.direction is never assigned here.
         */
        fun newInstance(): EPAccountHistoryFragment {
            val fragment = EPAccountHistoryFragment()
            return fragment
        }
    }

    private var mAdapter: EPAccountHistoryAdapter? = null
    /**
     * This is the zero-based index of the next page to request. It is reset to 0 on refresh or
     * date change and advanced only by a non-empty response. For example, after two non-empty
     * pages it is 2, and load-more sends "2".
     */
    private var page = 0

    private var startDateTime: String? = null
    private var endDateTime: String? = null
    /**
     * renderSummary sets this text, which is shown by setRecyclerViewNullLayout when the list has
     * no rows.
     */
    private var emptyTip:String? = null

    private var request = AccountHistoryRequest()
    private var data = arrayListOf<AccountHistoryRow>()
    private var status = ""
    /**
     * Ensures the default month filter and its load happen once, not on every resume.
     */
    private var firstLoad = true
    /**
     * Produces the month-level string used for both the displayed filter and request.dateTime.
     */
    private val formatter = SimpleDateFormat("yyyy-MM")

    private fun initList(){
        account_history_recycler.layoutManager = LinearLayoutManager(context)
        mAdapter = EPAccountHistoryAdapter(data)
        account_history_recycler.adapter = mAdapter

        setSmartRefreshLayout(account_history_refresh_layout)
        account_history_refresh_layout.setOnRefreshListener(OnRefreshListener {
            page = 0
            // The index is written through a safe call, so nothing is written when pageRequest is
            // null.
            request.pageRequest?.pageIndex = page.toString()
            viewModel?.loadAccountHistory(request)
        })
        account_history_refresh_layout.setOnLoadMoreListener(OnLoadMoreListener {
            // The load-more listener does not change page; it relies on the observer having
            // already advanced it past the last non-empty page.
            request.pageRequest?.pageIndex = page.toString()
            viewModel?.loadAccountHistory(request)
        })

    }

    /**
     * 弹出时间选择界面
     */
    private fun showTimeSelectDialog(){
        // The picker opens on whatever month text is currently displayed.
        var dialog = EPTimePicker(
            activity!!.window,
            activity!!.applicationContext,
            account_history_time_show.text.toString())
        dialog.setOnEPTimeSelectListener (object :OnEPTimeSelectListener{
            override fun onTimeSelected(time: String) {
                applyDateFilter(time)
            }
        })
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            // Later resumes keep the user's chosen month and the loaded rows.
            applyDateFilter(TimeUtils.date2String(Date(), formatter))
        }
    }

    private fun applyDateFilter(dateTime: String) {
        account_history_time_show.text = dateTime
        request.dateTime = dateTime
        page = 0
        request.pageRequest?.pageIndex = page.toString()
        // autoRefresh drives the refresh listener set in initList, which repeats the page reset
        // and performs the load.
        account_history_refresh_layout.autoRefresh()
    }

    override fun initView() {
        super.initView()
        // This text is a placeholder; the first onResume overwrites it through applyDateFilter.
        account_history_time_show.text = EPTimePicker.currentYearMonth()
        account_history_time_show.setOnAvoidDoubleClickListener(View.OnClickListener {
            showTimeSelectDialog()
        })
        // Renders "--" placeholders and sets emptyTip before any response arrives. This relies on
        // status already being set.
        renderSummary(null)
        initList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.getAccountHistoryInfo()?.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).dismissLoading()
            hideLoadingDialog(true)
            renderSummary(it)
            // A null response or null results still updates the summary but leaves the list and
            // page untouched.
            if(it!=null && it.results!=null){
                // page 0 means this response answers a refresh or date change, so the old rows are
                // dropped before adding.
                if (page == 0) {
                    data.clear()
                }
                // An empty page does not advance the index, so the next load-more asks for the
                // same index again.
                if(it.results!!.isNotEmpty()){
                    ++page
                }
                data.addAll(it.results!!)
                mAdapter?.notifyDataSetChanged()
                setRecyclerViewNullLayout(mAdapter,emptyTip)
            }
        })
    }

    override fun initParam() {
        super.initParam()
        arguments?.let {
            // A missing key yields "", which matches none of the STATUS_ constants.
            status = it.getString(STATUS, "")
            request.direction = status
        }
    }

    private fun renderSummary(info: AccountHistoryListInfo?) {
        // Only the three STATUS_ constants are handled. Any other value leaves the views untouched
        // and emptyTip null.
        when (status) {
            // Only ALL makes the outgoing-amount layout visible and fills both totals.
            STATUS_ALL -> {
                account_history_out_amount_layout.visibility = View.VISIBLE
                account_history_trans_draw_money.text = "--"
                account_history_trans_draw_money_tip.text = "总收入（元）"
                account_history_trans_draw_amount.text = "--"
                account_history_trans_draw_amount_tip.text = "提现金额（元）"
                info?.let {
                    account_history_trans_draw_money.text = NullStringToMoney.emptyOrNullToZeroAmount(it.totalProfitAmount)
                    account_history_trans_draw_amount.text = NullStringToMoney.emptyOrNullToZeroAmount(it.totalRemitAmount)
                }
                emptyTip = "暂无数据"
            }
            STATUS_INCREASE -> {
                account_history_trans_draw_money.text = "--"
                account_history_trans_draw_money_tip.text = "总收入（元）"
                info?.let {
                    account_history_trans_draw_money.text = NullStringToMoney.emptyOrNullToZeroAmount(it.totalProfitAmount)
                }
                emptyTip = "暂无入账数据"
            }
            STATUS_DECREASE -> {
                account_history_trans_draw_money.text = "--"
                // Only DECREASE changes the amount colour, and no branch resets it.
                account_history_trans_draw_money.setTextColor(resources.getColor(R.color.profitShareAmountColor))
                account_history_trans_draw_money_tip.text = "出账总金额（元）"
                info?.let {
                    account_history_trans_draw_money.text = NullStringToMoney.emptyOrNullToZeroAmount(it.totalRemitAmount)
                }
                emptyTip = "暂无出账数据"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
