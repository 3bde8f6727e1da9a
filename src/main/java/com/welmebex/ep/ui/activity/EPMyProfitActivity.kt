/*
 * Shows three profit lists as swipeable pages under a tab strip. Each page is an EPProfitFragment
 * created with its own type key. setContentView loads the layout and fills titles. fetchData
 * builds the fragments, attaches them to the ViewPager and then calls initMagicIndicator, which
 * reads titles. titles must therefore be set before fetchData runs. A small id-to-view cache sits
 * beside this, for callers that look up the same views many times.
 */
package com.welmebex.ep.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welmebex.ep.R
import com.welmebex.ep.ui.adapter.FragmentAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPProfitFragment
import com.welmebex.ep.ui.fragment.EPProfitWithDrawFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class EPMyProfitActivity : BaseActivity() {
    private var currentFragment: Fragment? = null
    private var withDrawFragment: EPProfitWithDrawFragment? = null
    private var receiptFragment: EPProfitFragment? = null // 交易分润
    private var merchantWithdrawFragment: EPProfitFragment? = null // 商户提现
    private var cashBackFragment: EPProfitFragment? = null // 合伙人返现
    /**
     * Page order follows the order of the adds in fetchData and must match the order of titles,
     * because tab i selects page i.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Reading this before setContentView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var titles: ArrayList<String>

    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.my_profit_frame_indicator)!!
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from titles, not from fragments, so both lists must keep the
                // same size.
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                clipPagerTitleView.setTextColor(resources.getColor(R.color.tip_color))
                clipPagerTitleView.clipColor = Color.WHITE
                // Tapping a tab only changes the ViewPager page; the bind call below carries that
                // change back to the indicator.
                clipPagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.my_profit_frame_vp)!!.currentItem = index
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val lineHeight = context.resources.getDimension(R.dimen.dp_30)
                indicator.lineHeight = lineHeight
                // With the radius at half the height, the indicator is drawn as a pill behind the
                // selected title, and clipColor paints the covered part of the text white.
                indicator.roundRadius = lineHeight / 2
                indicator.setColors(resources.getColor(R.color.color_FFA457))
                return indicator
            }
        }
        // Adjust mode shares the width evenly among the tabs instead of letting them scroll.
        commonNavigator.setAdjustMode(true)
        val indicator = findViewById<MagicIndicator>(R.id.my_profit_frame_indicator)!!
        indicator.navigator = commonNavigator
        // Marks the first tab as selected before the ViewPager reports any page change.
        commonNavigator.onPageSelected(0)
        // Forwards the ViewPager's scroll and selection callbacks to the indicator so that it
        // follows swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.my_profit_frame_indicator),
            findViewById<ViewPager>(R.id.my_profit_frame_vp)!!
        )
    }

    override fun fetchData() {
        super.fetchData()
        receiptFragment = EPProfitFragment.newInstance("MERCHANT_RECEIPT")
        merchantWithdrawFragment = EPProfitFragment.newInstance("MERCHANT_WITHDRAW")
        cashBackFragment = EPProfitFragment.newInstance("PARTNER_RETURN_CASH")
        fragments.add(receiptFragment!!)
        fragments.add(merchantWithdrawFragment!!)
        fragments.add(cashBackFragment!!)
        val fm = supportFragmentManager
        // With this behavior, only the fragment of the visible page reaches the resumed state.
        var adapter = FragmentAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            fragments)
        findViewById<ViewPager>(R.id.my_profit_frame_vp)!!.adapter = adapter
        // There are only three pages, so with this limit no fragment is destroyed when switching
        // pages.
        findViewById<ViewPager>(R.id.my_profit_frame_vp)!!.offscreenPageLimit = 3
        initMagicIndicator()
    }

    override fun initView() {
        super.initView()
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_epmy_profit)
        // The order is trade share, withdrawal, cash back, matching the fragment order in
        // fetchData.
        titles = arrayOf(getString(R.string.profit_trans),
            getString(R.string.profit_with_draw),
            getString(R.string.profit_cash_back)).toCollection(ArrayList())
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The map is created lazily on the first call. A null lookup result is stored, but it reads
     * back as null, so that id is searched again on every call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * After this, the next lookup of each id calls findViewById again. Views cached from an old
     * layout are dropped.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
