/*
 * Shows a paged list of purchase records for one chosen year-month, fetched through the view model
 * and delivered back through its mDataEvent. Choosing a date writes it into the shared request and
 * calls autoRefresh. The refresh listener then resets page to 0 and asks for the first page, while
 * load-more asks for the current page. Each response reaches the observer, which either replaces
 * or extends the records the adapter shows. The page counter is reset only on refresh and is
 * advanced only when a response carries a non-empty page.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEptransRecordBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.EPTransRecordAdapter
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.EPTimePicker
import com.welmebex.ep.ui.view.dialog.OnEPTimeSelectListener
import com.welmebex.ep.viewmodel.EPTransRecordViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class EPTransRecordActivity :
    ViewModelBaseActivity<ActivityEptransRecordBinding, EPTransRecordViewModel>() {
    private var adapter: EPTransRecordAdapter? = null
    /**
     * The adapter is built with this list. The observer only changes it in place and then notifies
     * the adapter.
     */
    private var records = ArrayList<Beans.PurchaseRecordBean>()
    /**
     * A single request object is reused for every fetch: applySelectedDate sets dateTime, and the
     * refresh and load-more listeners set pageIndex.
     */
    private var request = Beans.PurchaseRecordRequest()
    /**
     * Zero-based index of the next page to fetch. After a refresh returns a non-empty page, page
     * is 1, so the next load-more sends pageIndex "1".
     */
    private var page = 0
    override fun initViewModel(): EPTransRecordViewModel? {
        val factoryInstance = AppViewModelFactory.getInstance(
            application
        )
        return ViewModelProviders.of(this, factoryInstance!!).get(
            EPTransRecordViewModel::class.java
        )
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_eptrans_record
    }

    override fun initVariableId(): Int {
        return BR.eptransViewModel
    }

    override fun initActionBar() {
        val toolbar = (findViewById<Toolbar>(R.id.toolbar)!!)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initView() {
        val layout = findViewById<LinearLayout>(R.id.trans_record_time)!!
        setOnAvoidDoubleClickListener(layout, object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTimeSelectDialog()
            }
        })
        val recycler = findViewById<RecyclerView>(R.id.trans_record_recycler)!!.apply {
            layoutManager = LinearLayoutManager(applicationContext)
        }
        adapter = EPTransRecordAdapter(records)
        recycler.adapter = adapter
        setSmartRefreshLayout(findViewById<SmartRefreshLayout>(R.id.trans_record_smart)!!)


        findViewById<SmartRefreshLayout>(R.id.trans_record_smart)!!.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // The old records stay on screen until the response arrives, because the observer
                // clears them only when it sees page 0.
                page = 0
                request.request.pageIndex = page.toString()
                viewModel?.getPurchaseRecordList(request)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.trans_record_smart)!!.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Sends the current dateTime, and page as last advanced by a non-empty response.
                request.request.pageIndex = page.toString()
                viewModel?.getPurchaseRecordList(request)
            }
        })
        // The first load goes through the same path as a user pick: autoRefresh starts a refresh,
        // which runs onRefresh.
        applySelectedDate(EPTimePicker.currentYearMonth())
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.mDataEvent?.observe(this, object  : Observer<Beans.PurchaseRecordInfo>{
            override fun onChanged(t: Beans.PurchaseRecordInfo?) {
                t?.let {
                    val list = it.results
                    hideLoadingDialog(true)
                    // A response with null results only ends the loading: no clearing and no page
                    // change.
                    if (list != null) {
                        // page is read when the response arrives, so 0 here means this is a
                        // refresh result, which replaces the list instead of extending it.
                        if (page == 0) {
                            records.clear()
                        }
                        // An empty page leaves page unchanged, so a repeated load-more asks for
                        // the same index again.
                        if (!list.isEmpty()) {
                            page += 1
                        }
                        records.addAll(list)
                        adapter?.notifyDataSetChanged()
                        setRecyclerViewNullLayout(adapter, "暂无调拨数据")
                    }
                }
            }
        })

    }

    private fun applySelectedDate(timeSelect: String) {
        findViewById<TextView>(R.id.trans_record_time_select)!!.text = timeSelect
        // The string is read back from the TextView, so it always matches what is displayed.
        request.dateTime = findViewById<TextView>(R.id.trans_record_time_select)!!.text.toString()
        findViewById<SmartRefreshLayout>(R.id.trans_record_smart)!!.autoRefresh()
    }

    private fun showTimeSelectDialog() {
        val timePicker = EPTimePicker(
            window,
            applicationContext,
            getSelectDate()
        )
        timePicker.setOnEPTimeSelectListener(object : OnEPTimeSelectListener {
            override fun onTimeSelected(time: String) {
                // A picked date goes through applySelectedDate, so the list reloads from page 0.
                applySelectedDate(time)
            }
        })
        timePicker.show()
    }

    private fun getSelectDate(): String {
        // The currently displayed date string is handed to the picker when it opens.
        return findViewById<TextView>(R.id.trans_record_time_select)!!.text.toString()
    }
}
