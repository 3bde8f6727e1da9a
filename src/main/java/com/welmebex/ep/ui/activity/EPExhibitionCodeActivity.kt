/*
 * Shows a paged list of the user's business codes under the title "我的展业码". Pull-to-refresh and
 * load-more both send the shared request to the view model's getExpandBusinessCodeList, with
 * pageIndex set from mPage. Each result arrives through mDataEvent and is added to mData. The
 * adapter holds mData itself, so in-place changes show after notifyDataSetChanged. A refresh
 * resets mPage to 0, the observer clears old rows for that case, and each non-empty page moves
 * mPage forward.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEpexhibitionCodeBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.EPExhibitionCodeAdapter
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.viewmodel.EPExhibitionCodeViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_epexhibition_code.*

class EPExhibitionCodeActivity : ViewModelBaseActivity<ActivityEpexhibitionCodeBinding, EPExhibitionCodeViewModel>(){
    private var mAdapter:EPExhibitionCodeAdapter? = null
    // Index of the next page to request; it grows only when a response has a non-empty results
    // list, so an empty page makes load-more ask for the same index again.
    private var mPage = 0
    // One request object is reused for every call; only its pageIndex is changed here.
    private var mRequest:Beans.ExpandBusinessCodeListRequest? = Beans.ExpandBusinessCodeListRequest()
    // This same list instance is handed to the adapter, so it is only mutated, never reassigned.
    private var mData:ArrayList<Beans.ExpandBusinessCodeListResults> = ArrayList()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_epexhibition_code
    }

    override fun initVariableId(): Int {
        return BR.exhibitionCodeModel
    }

    override fun initViewModel() : EPExhibitionCodeViewModel? {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(EPExhibitionCodeViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.mDataEvent?.observe(this, Observer {
            // The dialog is hidden for every event, even when the event or its results are null
            // and the list is left unchanged.
            hideLoadingDialog(true)
            it?.let { it1 ->
                it1.results?.let {
                    // A response arriving while mPage is 0 replaces the list; e.g. after two pages
                    // mPage is 2, a refresh sets it to 0, and a 10-item reply clears the old rows,
                    // adds the 10 and leaves mPage at 1.
                    if (mPage == 0) {
                        mData.clear()
                    }
                    if (it.isNotEmpty()){
                        mPage += 1
                    }
                    mData.addAll(it)
                    mAdapter?.notifyDataSetChanged()
                    setRecyclerViewNullLayout(mAdapter, "暂无展业码数据" )
                }
            }
        })
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
        }
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }
        toolbar_title.text = "我的展业码"
    }

    override fun initData() {
        super.initData()
        // autoRefresh fires the refresh listener set in initRecyclerView, so the first page loads
        // through the same path as pull-to-refresh.
        exhibition_code_smart.autoRefresh()
    }

    override fun initView() {
        initRecyclerView()
    }

    private fun initRecyclerView(){
        exhibition_code_recycler.layoutManager = LinearLayoutManager(applicationContext)
        mAdapter = EPExhibitionCodeAdapter(mData)
        exhibition_code_recycler.adapter = mAdapter
        setSmartRefreshLayout(exhibition_code_smart)
        exhibition_code_smart.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 0 makes the observer clear the old rows when this reply comes back.
                mPage = 0
                mRequest?.request?.pageIndex = mPage.toString()
                // mRequest is declared nullable but starts non-null and is never reassigned in
                // this class, so the !! does not throw here.
                viewModel?.getExpandBusinessCodeList(mRequest!!)
            }
        })
        exhibition_code_smart.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // No reset here: mPage has already been moved past the last non-empty page, so the
                // next page is asked for.
                mRequest?.request?.pageIndex = mPage.toString()
                viewModel?.getExpandBusinessCodeList(mRequest!!)
            }
        })
    }
}
