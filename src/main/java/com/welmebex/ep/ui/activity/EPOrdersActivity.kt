/*
 * Shows purchase orders in four swipeable tabs, one per order status, filtered by a month the user
 * picks. setContentView inflates the layout and builds the tab titles, which initView then uses to
 * create one EPOrderFragment per title, attach them to the ViewPager and bind the MagicIndicator
 * tab strip. The month is kept as the text of the time TextView: a picker opens with that text and
 * writes its choice back through setSelectDate, which pushes the date to every tab and reloads
 * only the visible one.
 */
package com.welmebex.ep.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welmebex.ep.R
import com.welmebex.ep.ui.adapter.FragmentTitleAdapter
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPOrderFragment
import com.welmebex.ep.ui.view.dialog.EPTimePicker
import com.welmebex.ep.ui.view.dialog.OnEPTimeSelectListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class EPOrdersActivity : BaseActivity() {

    /**
     * Holds the tab fragments in title order; setSelectDate casts each entry to EPOrderFragment,
     * so no other fragment type may be added.
     */
    private val mTabFragmentList: ArrayList<Fragment> = mutableListOf<Fragment>() as ArrayList<Fragment>
    /**
     * Copy of the shown month text, refreshed on each setSelectDate call.
     */
    var mDateTime: String? = null
    /**
     * Assigned in setContentView; as a lateinit property, reading it in initView before that
     * assignment throws.
     */
    private lateinit var mTitlesArrays : ArrayList<String>

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this@EPOrdersActivity)
        // Adjust mode spreads the titles across the whole indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = MagicIndicatorNormalAdapter(this@EPOrdersActivity, mTitlesArrays, findViewById<ViewPager>(R.id.orders_view_pager)!!)
        findViewById<MagicIndicator>(R.id.orders_indicator)!!.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Binding forwards ViewPager scroll and selection events to the indicator; the
        // onPageSelected(0) call below highlights the first tab at start.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.orders_indicator)!!, findViewById<ViewPager>(R.id.orders_view_pager))
        commonNavigator.onPageSelected(0)
    }

    override fun initView() {
        super.initView()
        // Tapping the date text or the surrounding container opens a picker whose choice reloads
        // the orders.
        initTimeShowSelect()
        findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundResource(R.color.light_white)
        findViewById<TextView>(R.id.my_profit_tip)!!.text = "采购订单"
        findViewById<TextView>(R.id.my_profit_time_show)!!.text = EPTimePicker.currentYearMonth()
        findViewById<LinearLayout>(R.id.my_profit_time)!!.setOnAvoidDoubleClickListener(View.OnClickListener {
            initTimeSelect()
        })
        //各标签页对应的订单状态
        val stringArray = arrayOf("", "UNPAID", "COMPLETED", "FAILED")
        // Status filters are picked by title index, so the titles and stringArray must both hold
        // four entries; index 0 passes an empty status for the all-orders tab.
        mTitlesArrays.forEachIndexed { index, _ ->
            mTabFragmentList.add(EPOrderFragment.newInstance(stringArray[index]))
        }
        val adapter = FragmentTitleAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mTabFragmentList, mTitlesArrays)
        findViewById<ViewPager>(R.id.orders_view_pager)!!.adapter = adapter
        // A limit of 4 covers all three neighbours of any page, so all four tab fragments stay
        // attached while swiping.
        findViewById<ViewPager>(R.id.orders_view_pager)!!.offscreenPageLimit = 4
        initMagicIndicator()
        // Runs after the adapter is set because setSelectDate indexes the fragment list by the
        // pager's current item, which is 0 here, so the all-orders tab loads first.
        setSelectDate(EPTimePicker.currentYearMonth())
    }

    override fun fetchData() {
        super.fetchData()
    }

    override fun initActionBar() {
        //找到并设置标题栏
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initTimeShowSelect() {
        findViewById<TextView>(R.id.my_profit_time_show)!!.setOnAvoidDoubleClickListener(View.OnClickListener {
            val ePTimePicker = EPTimePicker(window, applicationContext, getSelectDate())
            //设置选择时间回调函数
            ePTimePicker.setOnEPTimeSelectListener(object : OnEPTimeSelectListener {
                override fun onTimeSelected(time: String) {
                    setSelectDate(time)
                }
            })
            ePTimePicker.show() //显示选择时间条
        })
    }

    override fun setContentView() {
        setContentView(R.layout.activity_e_p_orders)
        mTitlesArrays = arrayOf(
            getString(R.string.string_all_orders),
            getString(R.string.string_unpaid),
            getString(R.string.string_have_to_pay),
            getString(R.string.string_failure)
        ).  toCollection(arrayListOf())
    }

    private fun initTimeSelect() {
        val ePTimePicker = EPTimePicker(window, this, getSelectDate())
        //设置选择时间回调函数
        ePTimePicker.setOnEPTimeSelectListener(object : OnEPTimeSelectListener {
            override fun onTimeSelected(time: String) {
                setSelectDate(time)
            }
        })
        ePTimePicker.show() //显示选择时间条
    }

    /**
     * The TextView text is the only store of the selected month, and both pickers open with it.
     */
    private fun getSelectDate(): String {
        return findViewById<TextView>(R.id.my_profit_time_show)!!.text.toString()
    }

    private fun setSelectDate(date: String) {
        findViewById<TextView>(R.id.my_profit_time_show)!!.text = date
        mDateTime = findViewById<TextView>(R.id.my_profit_time_show)!!.text.toString()
        // Every tab gets the new date, but only the visible tab is told to load; for example,
        // picking a month while on the unpaid tab (item 1) reloads just that fragment.
        mTabFragmentList.forEach {
            (it as EPOrderFragment).setDate(date)
        }
        (mTabFragmentList[findViewById<ViewPager>(R.id.orders_view_pager)!!.currentItem] as EPOrderFragment).loadDate()
    }
}
