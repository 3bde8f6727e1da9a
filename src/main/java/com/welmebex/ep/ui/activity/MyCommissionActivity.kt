/*
 * Shows commission or order records as two swipeable tabs, each holding a CommissionFragment.
 * setContentView reads whether the screen is for operator profit and picks the two tab titles by
 * whether the user is a salesman. fetchData reads those lateinit titles, so it relies on them
 * being set first. It builds one fragment per title, gives them to the pager adapter and binds the
 * tab indicator to the pager.
 */
package com.welmebex.ep.ui.activity

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.ui.adapter.FragmentTitleAdapter
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.CommissionFragment
import kotlinx.android.synthetic.main.activity_account_history.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 分润记录
 */
class MyCommissionActivity : BaseActivity() {

    //选项数据集
    private lateinit var mTitlesArrays: ArrayList<String>
    private var mFragmentList: ArrayList<Fragment> = arrayListOf()
    /**
     * Set from the IS_OPERATOR_PROFIT intent extra, and false when the extra is absent.
     */
    private var mIsOperator = false
    override fun initActionBar() {
        setSupportActionBar(toolbar)
        // Operator mode takes precedence over the salesman check, which takes precedence over the
        // default commission title.
        toolbar_title?.text = when {
            mIsOperator -> getString(R.string.sales_revenue)
            AppConfig.isSalesman() -> getString(R.string.my_order)
            else -> getString(R.string.my_commission)
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_account_history)
        mIsOperator = intent.getBooleanExtra(IS_OPERATOR_PROFIT, false)
        if (AppConfig.isSalesman()) {
            mTitlesArrays = arrayListOf(getString(R.string.social_order), getString(R.string.electricity_order))
        } else {
            mTitlesArrays = arrayListOf(getString(R.string.social_commissions), getString(R.string.electricity_commission))
        }

    }

    /**
     * magic_indicator 的样式设置
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        //选项导航
        commonNavigator.adapter = MagicIndicatorNormalAdapter(
            this,
            mTitlesArrays,
            account_history_view_pager
        )
        val magic_indicator = account_history_indicator
        magic_indicator.setNavigator(commonNavigator)
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Marks the first tab as selected before the pager reports any change. The bind call then
        // keeps tabs and pages in step.
        commonNavigator.onPageSelected(0)
        ViewPagerHelper.bind(account_history_indicator, account_history_view_pager)
    }

    override fun fetchData() {
        super.fetchData()
        // Page type for each tab, by index: the first title gets IM and the second gets MALL. The
        // titles and this array must keep the same length and order.
        val list = arrayOf("IM", "MALL")
        //数据集复制
        mTitlesArrays.forEachIndexed { index, _ ->
            mFragmentList.add(CommissionFragment.newInstance(list[index], mIsOperator))
        }


        //设置适配器
        val mAdapter = FragmentTitleAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            mFragmentList,
            mTitlesArrays
        )
        account_history_view_pager.run {
            adapter = mAdapter
            // With two pages this keeps both fragments alive. Under the resume-only behavior, only
            // the visible one is resumed.
            offscreenPageLimit = 3
        }
        initMagicIndicator()
    }

    override fun initView() {
        super.initView()
    }

    companion object {
        /**
         * Intent extra key that opens the operator profit variant.
         */
        const val IS_OPERATOR_PROFIT = "IsOperatorProfit"
    }
}
