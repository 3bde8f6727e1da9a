/*
 * Shows account history as three swipeable tabs, each backed by an EPAccountHistoryFragment for
 * one history type, with a MagicIndicator tab strip kept in step with the ViewPager.
 * setContentView must run before initView, because titles is lateinit and is only assigned there.
 * initView then builds one fragment per title and hands fragments and titles to the pager adapter.
 * setupMagicIndicator builds the tab strip from the same titles and binds it to the pager.
 */
package com.welmebex.ep.ui.activity

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welmebex.ep.R
import com.welmebex.ep.ui.adapter.FragmentTitleAdapter
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPAccountHistoryFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class EPAccountHistoryActivity : BaseActivity() {
    override fun initView() {
        super.initView()
        // History type of each tab, in the order of the titles
        val strings = arrayOf("ALL", "INCREASE", "DECREASE")
        // The loop runs over titles, so strings needs at least as many entries as titles; both
        // hold three, and index i pairs a title with its history type.
        for (i in titles.indices) {
            fragments.add(EPAccountHistoryFragment.newInstance(strings[i]))
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, and the
        // others stay started.
        findViewById<ViewPager>(R.id.account_history_view_pager)!!.adapter = FragmentTitleAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles)
        // With three tabs, a limit of 3 covers every other page, so no fragment is destroyed while
        // swiping.
        findViewById<ViewPager>(R.id.account_history_view_pager)!!.offscreenPageLimit = 3
        setupMagicIndicator()

    }

    private fun setupMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        val adapter = MagicIndicatorNormalAdapter(this, titles, findViewById<ViewPager>(R.id.account_history_view_pager)!!)
        commonNavigator.adapter = adapter
        findViewById<MagicIndicator>(R.id.account_history_indicator)!!.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Marks the first tab as selected before any page event arrives, to match the pager's
        // starting page 0.
        commonNavigator.onPageSelected(0)
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.account_history_indicator)!!, findViewById<ViewPager>(R.id.account_history_view_pager)!!)
    }


    /**
     * Assigned in setContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titles: ArrayList<String>
    private val fragments = ArrayList<Fragment>()
    override fun fetchData() {
        super.fetchData()
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.string_account_history)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_account_history)

        val strings = arrayOf(
                getString(R.string.string_all)
                , getString(R.string.string_booked)
                , getString(R.string.string_out_accounts))
        // The order here must match the types in initView: all, booked, out accounts pair with
        // ALL, INCREASE, DECREASE.
        titles = arrayListOf(*strings)
    }
}
