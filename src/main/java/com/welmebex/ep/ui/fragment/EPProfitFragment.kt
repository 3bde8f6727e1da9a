/*
 * Shows a paged, month-filtered list of profit records for one business source, with summary
 * totals above the list. The status argument selects the business source sent in the request, the
 * header labels and the empty-list tip. Picking a month rewrites the request's date range, resets
 * paging and starts an auto refresh. The refresh and load-more listeners send the shared request
 * to the view model, and the observer merges each response into the list and advances the page
 * counter. The first month query is started by the first onResume, not by initView.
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
import com.welmebex.ep.databinding.EpprofitTransFragmentBinding
import com.welmebex.ep.util.NullStringToMoney
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.EPProfitAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.ui.view.dialog.EPTimePicker
import com.welmebex.ep.ui.view.dialog.OnEPTimeSelectListener
import kotlinx.android.synthetic.main.epprofit_trans_fragment.*
import java.text.SimpleDateFormat
import java.util.Date

class EPProfitFragment : ViewModelBaseFragment<EpprofitTransFragmentBinding, EPProfitViewModel>() {
    private var mAdapter: EPProfitAdapter? = null
    /**
     * Index of the next page to request; it goes up only when a response brings rows, so after an
     * empty page, load-more asks for the same index again.
     */
    private var mPage: Int = 0
    private var mStartDateTime: String? = null
    private var mEndDateTime: String? = null

    override fun initVariableId(): Int {
        return BR.profitViewModel
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.epprofit_trans_fragment
    }

    private var mNullTip: String? = null

    companion object {

        /**
         * Stores the status under STATUS so initParam can read it; the no-argument variant leaves
         * mStatus empty.
         */
        fun newInstance(status: String): EPProfitFragment {
            val fragment = EPProfitFragment()
            val bundle = Bundle()
            bundle.putString(STATUS, status)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): EPProfitFragment {
            return EPProfitFragment()
        }

        const val STATUS: String = "status"
        const val TYPE_MERCHANT_RECEIPT = "MERCHANT_RECEIPT"//商户交易
        const val TYPE_PARTNER_RETURN_CASH = "PARTNER_RETURN_CASH"//服务商返现
        const val TYPE_MERCHANT_WITHDRAW = "MERCHANT_WITHDRAW"//商户出款
    }

    /**
     * Single request object shared by initParam, setSelectDate and both listeners; each query
     * sends this same mutated instance.
     */
    private var mRequest = Beans.RequestProfitRecord()

    private var mData = arrayListOf<Beans.ProfitRecordResults>()
    private var mStatus: String = ""
    private var firstLoad = true
    override fun initView() {
        my_profit_time_show.text = EPTimePicker.currentYearMonth()
        my_profit_time_show.setOnAvoidDoubleClickListener(View.OnClickListener {
            initTransTimerSelect()
        })
        initTop(null)
        initRecycler()
    }

    private fun initRecycler() {
        my_profit_recycler.layoutManager = LinearLayoutManager(context)
        // The adapter receives mData itself, so the observer's in-place clear and addAll become
        // visible after notifyDataSetChanged.
        mAdapter = EPProfitAdapter(mStatus, mData)
        my_profit_recycler.adapter = mAdapter

        setSmartRefreshLayout(my_profit_refresh_layout)
        my_profit_refresh_layout
            .setOnRefreshListener {
                // A refresh restarts at page 0, which makes the observer clear the old rows before
                // adding new ones.
                mPage = 0
                mRequest.request?.pageIndex = mPage.toString()
                viewModel?.queryProfitRecord(mRequest)
            }
        my_profit_refresh_layout
            .setOnLoadMoreListener {
                // Load-more keeps mPage as the observer last advanced it, so it asks for the page
                // after the last one that had rows.
                mRequest.request?.pageIndex = mPage.toString()
                viewModel?.queryProfitRecord(mRequest)
            }
    }

    private fun initTransTimerSelect() {
        val epTimePicker = EPTimePicker(
            activity!!.window,
            activity!!.applicationContext,
            my_profit_time_show.text.toString()
        )
        epTimePicker.setOnEPTimeSelectListener(object : OnEPTimeSelectListener {
            override fun onTimeSelected(time: String) {
                my_profit_time_show.text = time
                // The picker's text is parsed with the same yyyy-MM formatter, and the parsed date
                // becomes the new query month.
                setSelectDate(TimeUtils.string2Date(time, formatter))
            }
        })
        epTimePicker.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs only once, so returning to this fragment keeps the month the user picked instead of
        // jumping back to the current one.
        if(firstLoad){
            firstLoad = false
            setSelectDate(Date())
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        loge("initViewObservable")
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, object : Observer<Beans.ProfitRecordBean?> {
            override fun onChanged(bean: Beans.ProfitRecordBean?) {
                (activity as BaseActivity).dismissLoading()
                hideLoadingDialog(true)
                initTop(bean)
                bean?.run {
                    results?.run {
                        // A page-0 response replaces the list, and later pages append. For
                        // example, a refresh with ten rows sets mPage to 1, and a following empty
                        // load-more leaves it at 1.
                        if (mPage == 0) {
                            mData.clear()
                        }
                        if (isNotEmpty()) {
                            mPage++
                        }
                        mData.addAll(this)
                        mAdapter?.notifyDataSetChanged()

                        // Uses the tip chosen by initTop for the current status. For an unknown
                        // status it stays null.
                        setRecyclerViewNullLayout(mAdapter, mNullTip)
                    }

                }
            }
        })
    }

    /**
     * Builds the month prefix in setSelectDate and parses the picker text, using the default
     * locale and time zone.
     */
    private val formatter = SimpleDateFormat("yyyy-MM")

    override fun initParam() {
        super.initParam()
        arguments?.let {
            // Without arguments, mStatus stays empty and profitBusinessSource keeps its default.
            mStatus = it.getString(STATUS, "")
            mRequest.profitBusinessSource = mStatus
        }
    }

    /**
     * Resets the header to placeholders for the current status, then fills the amounts when a
     * response is given. It is called with null from initView and with each response. Both the
     * cash-back and the draw-amount fields show totalProfitAmount.
     */
    private fun initTop(bean: Beans.ProfitRecordBean?) {
        when (mStatus) {
            TYPE_MERCHANT_RECEIPT -> {
                my_profit_trans_draw_money.text = "--"
                my_profit_trans_draw_money_tip.setText("交易总金额（元）")

                my_profit_trans_draw_amount.text = "--"
                my_profit_trans_draw_amount_tip.setText("分润总金额（元）")

                mNullTip = "暂无交易数据"
            }
            TYPE_PARTNER_RETURN_CASH -> {
                my_profit_cash_back_tip.visibility = View.VISIBLE
                my_profit_trans_draw_tip.visibility = View.GONE
                my_profit_cash_back_amount.text = "--"

                mNullTip = "暂无返现数据"
            }
            TYPE_MERCHANT_WITHDRAW -> {
                my_profit_trans_draw_money.text = "--"
                my_profit_trans_draw_money_tip.setText("出账总金额（元）")

                my_profit_trans_draw_amount.text = "--"
                my_profit_trans_draw_amount_tip.setText("分润总金额（元）")

                mNullTip = "暂无出款数据"
            }
        }

        bean?.run {
            my_profit_trans_draw_money.text = NullStringToMoney.emptyOrNullToZeroAmount(bean.totalOrderAmount)
            my_profit_cash_back_amount.text =
                NullStringToMoney.emptyOrNullToZeroAmount(bean.totalProfitAmount)

            my_profit_trans_draw_amount.text = NullStringToMoney.emptyOrNullToZeroAmount(bean.totalProfitAmount)
        }
    }

    //跳转到该月
    private fun setSelectDate(date: Date) {
        val month = formatter.format(date)
        // The range starts at midnight on the first day of the selected month.
        mStartDateTime = "$month-01 00:00:00"
        mEndDateTime = EPTimePicker.endOfMonthString(date)

        mRequest.createStartDateTime = mStartDateTime.toString()
        mRequest.createEndDateTime = mEndDateTime.toString()
        // Resets paging before autoRefresh, so the new range starts at page 0 and the observer
        // replaces the rows.
        mPage = 0
        mRequest.request?.pageIndex = mPage.toString()
        loge("autoRefresh")
        my_profit_refresh_layout.autoRefresh()
    }

}
