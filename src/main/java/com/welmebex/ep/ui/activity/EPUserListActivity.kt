/*
 * Shows a paged, searchable user list in one of three layouts, chosen when the screen is built: a
 * single manager list when the intent flag is set, a single recommended-user list for salesmen, or
 * two tabs otherwise. initView builds the fragments and titles. Search submits and the fragments'
 * refresh callbacks send one shared request through the view model, and the observers in
 * initViewObservable push each response back into the fragments. mPage is shared state: search and
 * refresh reset it to 0, it is sent as the page index, and it goes up after each response, so page
 * 0 replaces data and later pages append. The observers branch on mIsSalesmanManager, so they
 * depend on initView having set it first.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.ActivityUserListBindingImpl
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.FragmentTitleAdapter
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.fragment.BaseUserListFragment
import com.welmebex.ep.ui.fragment.EPSalesmanRecommendUserListFragment
import com.welmebex.ep.ui.fragment.EPSalesmanUserManagerFragment
import com.welmebex.ep.ui.fragment.EPUserListFragment
import com.welmebex.ep.ui.fragment.UserListViewModel
import com.welmebex.ep.util.ToastUtil
import kotlinx.android.synthetic.main.activity_user_list.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 用户列表
 */
class EPUserListActivity : ViewModelBaseActivity<ActivityUserListBindingImpl, UserListViewModel>()
        , BaseUserListFragment.OnRefreshListener
        , EPSalesmanUserManagerFragment.OnRemarkListener {
    // One request object is reused for every call; only the page index and keywords are
    // overwritten, so a load-more keeps the keywords of the last search.
    private var mRequest: Beans.RequestUserList?
    private var mFragmentList: ArrayList<Fragment>
    private lateinit var mTitlesArrays: ArrayList<String>
    private var magicIndicatorNormalAdapter: MagicIndicatorNormalAdapter? = null
    private var mUserListFragment: EPUserListFragment? = null
    private var mSalesmanRecommendUserListFragment: EPSalesmanRecommendUserListFragment? = null
    private var mSalesmanUserManagerFragment: EPSalesmanUserManagerFragment? = null
    // Index of the next page to ask for; 0 means the next response replaces the list instead of
    // appending to it.
    private var mPage = 0
    private var mIsSalesmanManager = false
    // True only in the two-tab layout; the data observer reads it to decide whether counts go into
    // the tab titles or into the number label.
    private var mShowIndicator = true

    init {
        mRequest = Beans.RequestUserList()
        mFragmentList = ArrayList()
    }

    companion object {
        const val IS_SALESMAN_MANAGER_KEY = "IS_SALESMAN_MANAGER"
    }

    override fun initView() {
        super.initView()
        // A missing extra gives false, which selects the user-list layouts.
        mIsSalesmanManager = intent.getBooleanExtra(IS_SALESMAN_MANAGER_KEY, false)
        my_partner_tip.setText(if (mIsSalesmanManager) R.string.sales_manager else R.string.my_user_tip)
        my_partner_search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is ignored, and loading starts only on submit.
                query?.let {
                    showLoadingDialog()
                    search(it)
                }
                return false
            }

            // Text changes do not trigger any search; only a submitted query does.
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })
        if (mIsSalesmanManager) {
            mSalesmanUserManagerFragment = EPSalesmanUserManagerFragment()
            val eSalesmanUserManagerFragment = mSalesmanUserManagerFragment as EPSalesmanUserManagerFragment
            eSalesmanUserManagerFragment.onRefreshListener = this
            eSalesmanUserManagerFragment.onRemarkListener = this
            mFragmentList.add(eSalesmanUserManagerFragment)
            mTitlesArrays = arrayListOf(getString(R.string.sales_manager))
            my_partner_num_layout.visibility = View.VISIBLE
            my_partner_number_label.setText(R.string.sales_count)
            mShowIndicator = false
        } else {
            mUserListFragment = EPUserListFragment()
            mUserListFragment!!.onRefreshListener = this
            mFragmentList.add(mUserListFragment!!)
            // Salesmen see just their recommended users, so the count goes in the label and no
            // tabs are shown.
            if (AppConfig.isSalesman()) {
                mTitlesArrays = arrayListOf(getString(R.string.recommended_users))
                my_partner_num_layout.visibility = View.VISIBLE
                my_partner_number_label.setText(R.string.my_user_num)
                mShowIndicator = false
            } else {
                mTitlesArrays = arrayListOf(getString(R.string.recommended_users), getString(R.string.salesman_recommendation))
                mSalesmanRecommendUserListFragment = EPSalesmanRecommendUserListFragment()
                mSalesmanRecommendUserListFragment!!.onRefreshListener = this
                mFragmentList.add(mSalesmanRecommendUserListFragment!!)
                my_partner_num_layout.visibility = View.GONE
                mShowIndicator = true
            }
        }
        // The pager adapter receives the title list as it is now; later reassignments of
        // mTitlesArrays do not reach it.
        val fragmentTitleAdapter = FragmentTitleAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList, mTitlesArrays)
        user_list_view_pager.adapter = fragmentTitleAdapter
        // With at most two pages, a limit of 3 keeps every page alive.
        user_list_view_pager.offscreenPageLimit = 3 //缓存个viewPager 防止来回切换tab的时候重复加载
        if (mShowIndicator) {
            user_list_indicator.visibility = View.VISIBLE
            initMagicIndicator()
        } else {
            user_list_indicator.visibility = View.GONE
        }
    }


    // Called only in the two-tab layout; the navigator is given the current titles, and the data
    // observer later refreshes them through setTitles.
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        magicIndicatorNormalAdapter = MagicIndicatorNormalAdapter(this, mTitlesArrays, user_list_view_pager)
        commonNavigator.adapter = magicIndicatorNormalAdapter
        user_list_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.getTitleContainer()
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Marks the first tab as selected before the pager is bound, so the indicator matches page
        // 0.
        commonNavigator.onPageSelected(0)
        ViewPagerHelper.bind(user_list_indicator, user_list_view_pager)
    }

    fun search(searchStr: String) {
        // A new search starts from page 0, so its results replace the current list.
        mPage = 0
        mRequest?.pageRequest?.pageIndex = mPage.toString()
        mRequest?.keywords = searchStr
        if (mIsSalesmanManager) {
            viewModel?.getMyOperatorList(mRequest!!)
        } else {
            viewModel?.getUserList(mRequest!!)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        if (mIsSalesmanManager) {
            // In manager mode, only this observer and the remark observer are registered; the
            // user-list observer is not.
            viewModel?.mOperatorDataEvent?.observe(this, Observer { it ->
                hideLoadingDialog(true)
                my_partner_number.text = it?.operatorCount ?: ""
                it?.operatorList?.let {
                    if (mPage == 0) { //刷新
                        mSalesmanUserManagerFragment?.setData(it)
                    } else {
                        mSalesmanUserManagerFragment?.addData(it)
                    }
                    // The page advances only when a list arrived, so a response without a list is
                    // asked for again at the same index.
                    mPage++
                }
                // Loading is finished even when no list came back, so the fragment does not stay
                // in its loading state.
                mSalesmanUserManagerFragment?.finishBase(true)
            })

            viewModel?.mUpdateDataRemarkEvent?.observe(this, Observer {
                hideLoadingDialog(true)
                // An empty remark in the response is treated as a failed update.
                if (TextUtils.isEmpty(it.remark)) {
                    ToastUtil.showCenteredToast(this, getString(R.string.failed_to_modify_note))
                } else {
                    mSalesmanUserManagerFragment?.onUpdateRemarkSuccess(it)
                }
            })
        } else {
            viewModel?.mDataEvent?.observe(this, Observer {
                hideLoadingDialog(true)
                if (mShowIndicator) {
                    // Titles are rebuilt with counts; for example, a userCount of 12 gives the
                    // recommended-users label followed by " 12", and a null count leaves only a
                    // trailing space.
                    mTitlesArrays = if (AppConfig.isSalesman()) {
                        arrayListOf(getString(R.string.recommended_users) + " " + (it?.userCount
                                ?: ""))
                    } else {
                        arrayListOf(getString(R.string.recommended_users) + " " + (it?.userCount
                                ?: ""), getString(R.string.salesman_recommendation) + " " + (it?.salesmanUserCount
                                ?: ""))
                    }
                    // Only the indicator is updated; the pager adapter keeps the list it was built
                    // with.
                    magicIndicatorNormalAdapter?.setTitles(mTitlesArrays)

                } else
                    my_partner_number.text = it?.userCount ?: ""
                it?.userList?.let { userList ->
                    if (mPage == 0) { //刷新
                        mUserListFragment?.setData(userList)
                    } else {
                        mUserListFragment?.addData(userList)
                    }
                }
                mUserListFragment?.finishBase(true)

                // In the salesman layout this fragment is null, so the salesman list is ignored.
                it?.salesmanUserList?.let { salesmanUserList ->
                    if (mPage == 0) { //刷新
                        mSalesmanRecommendUserListFragment?.setData(salesmanUserList)
                    } else {
                        mSalesmanRecommendUserListFragment?.addData(salesmanUserList)
                    }
                }
                mSalesmanRecommendUserListFragment?.finishBase(true)
                // One counter serves both tabs and goes up on every response, even when neither
                // list is present.
                mPage++
            })
        }
    }

    override fun initViewModel(): UserListViewModel? {
        val factory = AppViewModelFactory.getInstance(this.application)
        // The factory lets the provider create UserListViewModel; the same instance is returned
        // while this activity lives.
        return ViewModelProviders.of(this, factory).get(UserListViewModel::class.java)
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setBackgroundResource(R.color.light_white)
    }

    // more=true asks for the page at mPage; otherwise the refresh starts over from page 0 with no
    // keywords.
    override fun onRefresh(more: Boolean) {
        if (more) {
            mRequest?.pageRequest?.pageIndex = mPage.toString()
        } else {
            // submit=false clears the box without firing onQueryTextSubmit, so no second request
            // is sent.
            my_partner_search_view.setQuery("", false)
            mPage = 0
            mRequest?.pageRequest?.pageIndex = mPage.toString()
            mRequest?.keywords = ""
        }
        if (mIsSalesmanManager) {
            viewModel?.getMyOperatorList(mRequest!!)
        } else //获取用户信息
            viewModel?.getUserList(mRequest!!)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_user_list
    }

    override fun initVariableId(): Int {
        return BR.userListViewModel //用户列表的vm
    }


    // The result comes back through mUpdateDataRemarkEvent, whose observer exists only in manager
    // mode.
    override fun updateRemark(userId: String, remark: String) {
        showLoadingDialog()
        viewModel?.updateMyOperatorRemark(Beans.RequestUpdateRemark(remark, userId))
    }
}
