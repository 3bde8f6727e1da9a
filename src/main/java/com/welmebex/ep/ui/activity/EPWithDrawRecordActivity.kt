/*
 * Shows the withdrawal records for one chosen month as a paged pull-to-refresh list. A year-month
 * picker, or the current date at start, sets the request's dateTime and starts a refresh. Both
 * refresh and load-more send mRequest with the page number held in pageIndex. Results come back
 * through the view model's observed WithdrawInfo. The observer appends rows to the shared mData
 * list that the adapter renders, and on the first page it also clears that list and updates the
 * totals.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityWithDrawRecordBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.WithDrawRecordAdapter
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.util.NullStringToMoney
import com.welmebex.ep.viewmodel.EPWithDrawRecordViewModel
import kotlinx.android.synthetic.main.activity_with_draw_record.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 提现记录
 */
class EPWithDrawRecordActivity :
    ViewModelBaseActivity<ActivityWithDrawRecordBinding, EPWithDrawRecordViewModel>() {

    /**
     * Wraps mData itself, so a change to mData followed by notifyDataSetChanged is what the list
     * shows.
     */
    private var mAdapter: WithDrawRecordAdapter? = null

    /**
     * Last chosen month, formatted as year-month by setSelectDate.
     */
    private var date: String? = null

    private var mPage: Int = 0

    /**
     * Next page to request. At 0, the following response replaces the list and the totals. It
     * advances only when a response brings rows.
     */
    private var pageIndex: Int = 0
    //缓存
    private var mData: ArrayList<Beans.WithdrawInfoRow> = arrayListOf()

    /**
     * One request object reused for every call. Its dateTime and pageRequest.pageIndex are
     * overwritten before each fetch.
     */
    private var mRequest = Beans.WithdrawRequest()

    override fun initView() {
        super.initView()
        with_draw_money_recycler.run {
            // 设置线性布局
            layoutManager = LinearLayoutManager(this@EPWithDrawRecordActivity)
            // Set the adapter
            mAdapter = WithDrawRecordAdapter(mData)
            adapter = mAdapter
        }

        with_draw_select_time.setOnAvoidDoubleClickListener {
            initTimeSelectPicker()
        }

        setSmartRefreshLayout(with_draw_record_refresh)
        //下拉刷新
        with_draw_record_refresh.setOnRefreshListener {
            // Pull-down restarts at page 0 so the observer clears mData before appending.
            pageIndex = 0
            mRequest.pageRequest.pageIndex = pageIndex.toString()
            viewModel?.let { it.getWithDrawRecord(mRequest) }
        }

        //上拉加载
        with_draw_record_refresh.setOnLoadMoreListener {

            // Sends the current pageIndex, which the observer advanced after the last non-empty
            // page. For example, once page 0 returned rows, this requests page 1.
            mRequest.pageRequest.pageIndex = pageIndex.toString()
            viewModel?.let { it.getWithDrawRecord(mRequest) }
        }
        //设置日期
        setSelectDate(Date())
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar_title.text = ""
        toolbar.setBackgroundResource(R.color.bg)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.let {
            it.getWithDrawInfo()?.observe(this, Observer<Beans.WithdrawInfo> {
                hideLoadingDialog(true)
                // A null response or null rows changes nothing apart from hiding the loading
                // dialog.
                if (it != null && it.rows != null) {
                    // First page: cached rows are dropped and the totals are shown, with an empty
                    // or null count shown as 0.
                    if (pageIndex == 0) {
                        mData.clear()
                        with_draw_all.text = NullStringToMoney.emptyOrNullToZeroAmount(it.totalAmount)
                        with_draw_num.text =
                            if (TextUtils.isEmpty(it.totalCount)) {
                                "0"
                            } else {
                                it.totalCount
                            }
                    }
                    // An empty page leaves pageIndex unchanged, so a later load-more asks for the
                    // same page again.
                    if (it.rows.isNotEmpty()) {
                        pageIndex++
                    }
                    mData.addAll(it.rows)
                    mAdapter?.notifyDataSetChanged()
                    setRecyclerViewNullLayout(mAdapter, "暂无提现记录")
                }
            })
        }
    }

    /**
     * Gets the view model through the app factory, scoped to this activity so it is kept across
     * configuration changes.
     */
    override fun initViewModel(): EPWithDrawRecordViewModel? {
        val factory =
            AppViewModelFactory.getInstance(
                application
            )
        return ViewModelProviders.of(
            this,
            factory
        ).get(EPWithDrawRecordViewModel::class.java)
    }

    private fun initTimeSelectPicker() {

        // The picker shows only the year and month columns, opens on the current month and allows
        // months from minDate up to now.
        val now = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance()
        minDate.set(2019, 12, 1)

        // 时间选择器
        val pvTime =
            TimePickerBuilder(
                this,
                OnTimeSelectListener { date, _ ->
                    setSelectDate(date)
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(true)
                .setContentTextSize(21)
                .setDate(now)

                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(minDate, maxDate)
                .setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
                .build()
        // Choosing a month calls setSelectDate, which reloads the list from page 0.
        pvTime.show()
    }

    private fun setSelectDate(selectDate: Date) {
        // Month-level format. The text placed on the button is read back as the request's
        // dateTime.
        val dateFormat = SimpleDateFormat("yyyy-MM")
        date = dateFormat.format(selectDate)
        with_draw_select_time.text = SpannableStringBuilder(date)
        mRequest.dateTime = with_draw_select_time.text.toString()
        // autoRefresh fires the refresh listener set in initView, which resets pageIndex and
        // fetches the chosen month.
        with_draw_record_refresh.autoRefresh()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_with_draw_record

    override fun initVariableId(): Int = BR.withDrawViewModel
}
