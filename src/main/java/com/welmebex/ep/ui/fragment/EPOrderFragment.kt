/*
 * Shows a paged list of orders filtered by one status and optionally a date, with pull-to-refresh
 * and load-more. Both gestures send the shared mRequest to EPOrderViewModel.getOrderList, and the
 * answer returns through the observed mDataEvent, where mPage decides whether rows are replaced or
 * appended. initParam reads the status before initView wires the list and header, and setDate or
 * onResume restart from the first page.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.databinding.EPOrderFragmentBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPOrderResultActivity
import com.welmebex.ep.ui.adapter.EPOrderInfoAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.util.NullStringToMoney
import kotlinx.android.synthetic.main.e_p_order_fragment.*

class EPOrderFragment : ViewModelBaseFragment<EPOrderFragmentBinding, EPOrderViewModel>() {
    // Next page index to request: reset to 0 on refresh and advanced only by a non-empty response,
    // so after an empty page the next load-more asks for the same index again.
    private var mPage: Int = 0
    private var mData: ArrayList<Beans.OrderList> = ArrayList()
    private var mAdapter: EPOrderInfoAdapter? = null
    private var firstLoad = true
    private var mStatus = STATUS_ALL
    // One request object reused for every fetch; status, dateTime and pageIndex are written into
    // it beforehand.
    private var mRequest = Beans.OrderListRequest()
    private var mNullTip: String? = null
    var mDateTime: String? = null

    override fun initVariableId(): Int {
        return BR.orderViewModel
    }

    private fun initOrderView() {
        order_fragment_recycler.layoutManager =
            LinearLayoutManager(context)
        mAdapter = EPOrderInfoAdapter(mData)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("receiptOrderId", mData[position].receiptOrderId)
            toActivity(EPOrderResultActivity::class.java, bundle)
        }
        order_fragment_recycler.adapter = mAdapter
        setSmartRefreshLayout(order_fragment_smart)
        // Refresh restarts at page 0; the observer then sees mPage == 0 and clears the old rows.
        order_fragment_smart.setOnRefreshListener {
            mPage = 0
            mRequest.request?.pageIndex = mPage.toString()
            viewModel?.getOrderList(mRequest)
        }
        order_fragment_smart.setOnLoadMoreListener {
            // Load-more sends the current mPage, e.g. after one non-empty first page mPage is 1,
            // so page "1" is requested and appended.
            mRequest.request?.pageIndex = mPage.toString()
            viewModel?.getOrderList(mRequest)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only once setDate has stored a date: it reapplies it, refreshes from the first page
        // and scrolls to the top.
        mDateTime?.let {
            mRequest.dateTime = it
            order_fragment_smart.autoRefresh()
            order_fragment_recycler
                .scrollToPosition(0)
        }
    }

    override fun initViewObservable() {
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).dismissLoading()
            hideLoadingDialog(true)
            // Header totals update on every response, even one without results.
            initTop(it)
            if (it != null && it.results != null) {
                // Page 0 marks a refresh answer, so old rows are replaced instead of extended.
                if (mPage == 0) {
                    mData.clear()
                }
                //有数据才加1
                if (it.results!!.isNotEmpty()) {
                    mPage++
                }
                mData.addAll(it.results!!)
                mAdapter?.notifyDataSetChanged()
                setRecyclerViewNullLayout(mAdapter, mNullTip)
            }
        })
    }

    fun loadDate() {
        order_fragment_smart?.autoRefresh()
    }

    // The ?. lets this run before the view exists; onResume then applies the stored date.
    fun setDate(date: String) {
        mDateTime = date
        mRequest.dateTime = date
        order_fragment_smart?.autoRefresh()
    }

    override fun initView() {
        super.initView()
        initOrderView()

        initTop(null)
    }

    override fun initParam() {
        super.initParam()
        arguments?.let {
            // A missing status falls back to STATUS_ALL and is copied into the request, so every
            // fetch is filtered by it.
            mStatus = it.getString(ARG_STATUS, STATUS_ALL)
            mRequest.status = mStatus
        }
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.e_p_order_fragment
    }

    private fun initTop(it: Beans.OrderListInfo?) {
        order_fragment_all_top.visibility = View.GONE
        when (mStatus) {
            STATUS_ALL -> {
                order_fragment_all_top.visibility =
                    View.VISIBLE
                mNullTip = "暂无采购订单"
            }
            STATUS_COMPLETED ->
                mNullTip = "暂无采购订单"

            STATUS_FAILED ->
                mNullTip = "暂无采购订单"

            STATUS_UNPAID ->
                mNullTip = "暂无采购订单"
        }
        // Null info, as from the first call in initView, leaves the totals untouched.
        if (it != null) {
            order_fragment_all_money.text =
                NullStringToMoney.emptyOrNullToZeroAmount(it.totalAmount)
            order_fragment_all_num.text = it.totalCount
        }
    }

    companion object {
        const val STATUS_ALL = ""
        const val STATUS_UNPAID = "UNPAID"
        const val STATUS_COMPLETED = "COMPLETED"
        const val STATUS_FAILED = "FAILED"
        private const val ARG_STATUS = "status"
        /**
         * The status goes into the arguments Bundle so initParam can read it when the fragment is
         * created or restored.
         */
        fun newInstance(
            status: String,
        ): EPOrderFragment {
            val fragment = EPOrderFragment()
            val args = Bundle()
            args.putString(ARG_STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }

}
