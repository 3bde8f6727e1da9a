/*
 * Shows a paged list of purchase activities with pull-to-refresh and load-more. A refresh resets
 * pageIndex to 0 and requests that page through the view model. A load-more sends the current
 * pageIndex. The mDataEvent observer clears the list when the page is 0, appends the new items and
 * advances pageIndex when the page has items. Tapping an item opens one of two activities, chosen
 * by the partner level. initViewObservable registers the observer and builds the views, and
 * initData then starts the first load with autoRefresh.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.EpexhbFragmentBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPExhbDetailActivity
import com.welmebex.ep.ui.activity.EPLowerPurchaseActivity
import com.welmebex.ep.ui.activity.EPTransRecordActivity
import com.welmebex.ep.ui.adapter.HomeAcquisitionListAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.ArrayList

class EPExhbFragment : ViewModelBaseFragment<EpexhbFragmentBinding, EpexhbViewModel>() {

    companion object {
        fun newInstance(): EPExhbFragment {
            return EPExhbFragment()
        }
    }

    /**
     * The adapter holds the same dataList instance, so clearing or appending to dataList followed
     * by notifyDataSetChanged is all that redraws the list.
     */
    private var adapter:HomeAcquisitionListAdapter?=null
    /**
     * One request object is reused for every call, and only its pageIndex is rewritten before each
     * request.
     */
    private var requestBean:Beans.RequestPageBean? = Beans.RequestPageBean()
    private var dataList :ArrayList<Beans.ActivityListInfoResult> = ArrayList()
    /**
     * Next page to request. For example, a refresh sends "0", a non-empty reply raises this to 1,
     * and the next load-more sends "1". An empty reply leaves it unchanged, so another load-more
     * asks for the same page again.
     */
    private var pageIndex:Int = 0
    private var firstLoad = true
    private fun initListView() {
        //沉浸式
        val layoutParams = view?.findViewById<ConstraintLayout>(R.id.exhb_page_toolbar)?.layoutParams as ConstraintLayout.LayoutParams
        // Top margin equals the status bar height, so the toolbar sits below the status bar; the
        // cast throws unless the host activity is a BaseActivity.
        layoutParams.setMargins(0, (activity as BaseActivity).statusBarHeight,0,0)

        view?.findViewById<RecyclerView>(R.id.exhb_page_recycler)?.layoutManager = LinearLayoutManager(context)
        adapter = HomeAcquisitionListAdapter(dataList)
        adapter?.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("activityId", dataList[position].activityId)
            // Only the exact string "1" opens the detail screen; any other level, including null,
            // goes to EPLowerPurchaseActivity.
            if (AppConfig.baseInfo.partnerLevel == "1") {
                toActivity(EPExhbDetailActivity::class.java,bundle)
            }else {
                toActivity(EPLowerPurchaseActivity::class.java,bundle)
            }
        }
        view?.findViewById<RecyclerView>(R.id.exhb_page_recycler)?.adapter = adapter
        // view!! throws if this runs before the fragment's view exists.
        setOnAvoidDoubleClickListener(view!!.findViewById<CardView>(R.id.exhb_page_right_tip)!!, View.OnClickListener {
            toActivity(EPTransRecordActivity::class.java)
        })
        view?.findViewById<SmartRefreshLayout>(R.id.exhb_page_smart)?.setOnRefreshListener {
            // Resetting to 0 also makes the observer clear dataList before adding the reply.
            pageIndex = 0
            requestBean?.request?.pageIndex = pageIndex.toString()
            viewModel?.getMyActivityList(requestBean!!)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.exhb_page_smart)?.setOnLoadMoreListener {
            // pageIndex is not advanced here; the observer advances it after a non-empty reply.
            requestBean?.request?.pageIndex = pageIndex.toString()
            viewModel?.getMyActivityList(requestBean!!)
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        setSmartRefreshLayout(view?.findViewById(R.id.exhb_page_smart))
        //观察数据初始化生命周期
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).hideKeyboard()
            hideLoadingDialog(true)
            // A null results list changes neither the data nor the empty-list view, though the
            // loading dialog is still hidden.
            it?.results?.let { items ->
                if (pageIndex==0) {
                    dataList.clear()
                }
                if (items.isNotEmpty()) {
                    pageIndex++
                }
                dataList.addAll(items)
                adapter?.notifyDataSetChanged()
                setRecyclerViewNullLayout(adapter,"暂无采购活动")
            }

        })
        // Runs after the observer is registered, and needs the view to exist, because every lookup
        // in initListView goes through view.
        initListView()
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.epexhb_fragment
    }

    override fun initData() {
        super.initData()
        // autoRefresh fires the refresh listener set in initListView, which loads page 0.
        view?.findViewById<SmartRefreshLayout>(R.id.exhb_page_smart)?.autoRefresh()
    }

    override fun initVariableId(): Int {
        // data-binding variable id of the view model
        return BR.epexhbViewModel
    }
}
