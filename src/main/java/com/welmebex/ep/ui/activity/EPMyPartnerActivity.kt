/*
 * Shows partners in three tabs, each an EPPartnerFragment made with a status string, in a
 * ViewPager tied to a MagicIndicator tab strip. A submitted search switches to the first tab and
 * passes the query to that page. mTitlesArrays is filled in setContentView and must exist before
 * fetchData reads it, or the lateinit access throws. fetchData sets the pager adapter before
 * initMagicIndicator binds the indicator to the pager.
 */
package com.welmebex.ep.ui.activity

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welmebex.ep.R
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPPartnerFragment
import kotlinx.android.synthetic.main.activity_e_p_my_parter.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class EPMyPartnerActivity : BaseActivity() {
    /**
     * Its size sets the page count and indexes the status array, so its three entries must line up
     * with status.
     */
    private lateinit var mTitlesArrays : ArrayList<String>

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.isReselectWhenLayout=false
        // The navigator's adapter gets the pager, so this call must come after fetchData has given
        // the pager its adapter.
        commonNavigator.adapter = MagicIndicatorNormalAdapter(this, mTitlesArrays, my_partner_viewPager)
        my_partner_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The bind forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(my_partner_indicator, my_partner_viewPager)
        // Marks the first tab selected at start, matching the pager's initial page 0.
        commonNavigator.onPageSelected(0)
    }

    override fun fetchData() {
        val tabFragmentList = ArrayList<Fragment>()

        // The search goes to the pager's own first page, which after a restore is the fragment the
        // manager recreated, not the new one in tabFragmentList.
        my_partner_search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if(query!=null){
                    my_partner_viewPager.currentItem=0
                    (my_partner_viewPager.adapter?.instantiateItem(my_partner_viewPager, 0) as EPPartnerFragment?)?.let {
                        it.search(query)
                        hideKeyboard()
                    }
                }
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning true marks each change as handled, so typing alone triggers no search.
                return true
            }
        })


        // Each index pairs with a title: "" for all, "1" for configured, "0" for not configured. A
        // fourth title would run past this array.
        val status = arrayOf("","1","0")
        mTitlesArrays.forEachIndexed { index, _ ->
            val ePPartnerFragment = EPPartnerFragment.newInstance(status[index])
            tabFragmentList.add(ePPartnerFragment)
        }
        // With this behavior only the shown page's fragment is resumed, and the other pages stay
        // started.
        my_partner_viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return tabFragmentList[position]
            }

            override fun getCount(): Int {
                return tabFragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return mTitlesArrays[position]
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                super.setPrimaryItem(container, position, obj)
            }
        }
        // With three tabs, this keeps every page alive, so the first page stays attached for
        // searches.
        my_partner_viewPager.offscreenPageLimit = 3
        initMagicIndicator()
    }

    override fun initView() {
        super.initView()
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Sets a light background instead of the title, which is hidden above.
        toolbar.setBackgroundResource(R.color.light_white)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_e_p_my_parter)
        mTitlesArrays = arrayListOf(getString(R.string.string_all), getString(R.string.string_exhibition_has_been_configured), getString(R.string.string_the_exhibition_is_not_configured))
    }
}
