/*
 * Shows the home screen: today's and yesterday's figures, a banner and shortcut buttons.
 * Pull-to-refresh, which initData also starts, asks the view model for home data. Its mDataEvent
 * then closes the loading dialog and fills the views. Salesmen and partners see different
 * sections, which initView chooses once from AppConfig.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.EpMainFragmentBinding
import com.welmebex.ep.image.BannerImageLoader
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPExhbActivity
import com.welmebex.ep.ui.activity.EPExhibitionCodeActivity
import com.welmebex.ep.ui.activity.EPMyPartnerActivity
import com.welmebex.ep.ui.activity.EPMyProfitActivity
import com.welmebex.ep.ui.activity.EPOrdersActivity
import com.welmebex.ep.ui.activity.EPUserListActivity
import com.welmebex.ep.ui.activity.MyCommissionActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.util.NullStringToMoney
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.android.synthetic.main.ep_main_fragment.*

/**
 * 首页
 */
class EPMainFragment : ViewModelBaseFragment<EpMainFragmentBinding, EpmainViewModel>() {

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.ep_main_fragment

    override fun initVariableId() = BR.epmainViewModel

    override fun initView() {
        setSmartRefreshLayout(main_smart_refresh)
        // Each pull reloads the whole home data; nothing is requested while viewModel is null.
        main_smart_refresh.setOnRefreshListener { viewModel?.getHomeData() }
        // 业务员只看今日交易额与昨日新增商户
        val salesman = AppConfig.isSalesman()
        // The two flags are always opposite, so exactly one of the two section sets shows, and
        // GONE frees the hidden sections' space.
        val salesmanVisibility = if (salesman) View.VISIBLE else View.GONE
        val partnerVisibility = if (salesman) View.GONE else View.VISIBLE
        main_today_deal_salesman_layout.visibility = salesmanVisibility
        main_yesterday_merchant_salesman_layout.visibility = salesmanVisibility
        main_today_deal_layout.visibility = partnerVisibility
        main_main_top_layout1.visibility = partnerVisibility
        main_main_top_layout2.visibility = partnerVisibility
        main_main_top_layout3.visibility = partnerVisibility
        main_main_top_layout4.visibility = partnerVisibility
        sales_layout.visibility = partnerVisibility

        setOnAvoidDoubleClickListener(main_page_button_exhb, View.OnClickListener {
            toActivity(EPExhibitionCodeActivity::class.java)
        })
        setOnAvoidDoubleClickListener(main_page_button_part, View.OnClickListener {
            toActivity(EPMyPartnerActivity::class.java)
        })
        setOnAvoidDoubleClickListener(main_page_button_buy, View.OnClickListener {
            toActivity(EPExhbActivity::class.java)
        })
        setOnAvoidDoubleClickListener(main_page_button_divide, View.OnClickListener {
            toActivity(EPMyProfitActivity::class.java)
        })
        setOnAvoidDoubleClickListener(main_page_button_sales_revenue, View.OnClickListener {
            // The commission screen opens in two modes: with IS_OPERATOR_PROFIT true here, and
            // with no extras from main_page_do_use.
            toActivity(MyCommissionActivity::class.java, Bundle().apply {
                putBoolean(MyCommissionActivity.IS_OPERATOR_PROFIT, true)
            })
        })
        setOnAvoidDoubleClickListener(main_page_button_sales_manager, View.OnClickListener {
            // Only this shortcut passes IS_SALESMAN_MANAGER_KEY as true to the user list screen.
            toActivity(EPUserListActivity::class.java, Bundle().apply {
                putBoolean(EPUserListActivity.IS_SALESMAN_MANAGER_KEY, true)
            })
        })
        setOnAvoidDoubleClickListener(main_page_do_use, View.OnClickListener {
            toActivity(MyCommissionActivity::class.java)
        })
        setOnAvoidDoubleClickListener(main_page_do_pro, View.OnClickListener {
            toActivity(EPOrdersActivity::class.java)
        })
    }

    override fun initData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // path as a manual pull.
        main_smart_refresh.autoRefresh()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // synthetic view references are never touched after that.
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, Observer<Beans.HomeDataInfo?> {
            // The dialog is hidden before the null check, so a null value still ends the loading
            // state.
            hideLoadingDialog(true)
            it?.let { showHomeData(it) }
        })
    }

    private fun showHomeData(data: Beans.HomeDataInfo) {
        // Computed once and written to both the partner view and the salesman view, because only
        // one of them is visible.
        val today = NullStringToMoney.emptyOrNullToZeroAmount(data.todayTradeAmount)
        main_today_deal.text = today
        main_today_deal_salesman.text = today
        // Counts go through emptyToZero and money through emptyOrNullToZeroAmount; the merchant
        // count is written to both layouts.
        main_yesterday_merchant.text = NullStringToMoney.emptyToZero(data.yesterdayMerchantCount)
        main_yesterday_merchant_salesman.text = NullStringToMoney.emptyToZero(data.yesterdayMerchantCount)
        main_yesterday_part.text = NullStringToMoney.emptyToZero(data.yesterdayPartnerCount)
        main_yesterday_deal.text = NullStringToMoney.emptyOrNullToZeroAmount(data.yesterdayTradeAmount)
        main_yesterday_divide.text = NullStringToMoney.emptyOrNullToZeroAmount(data.yesterdayProfitAmount)
        // The view is cast to a typed Banner so that setAdapter accepts a String image adapter;
        // the cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        (main_page_banner as Banner<String, BannerImageAdapter<String>>).setAdapter(object : BannerImageAdapter<String>(data.bannerList ?: ArrayList()) {
            override fun onBindView(holder: BannerImageHolder, url: String, position: Int, size: Int) {
                // Each page loads its URL into the holder's image view with a new
                // BannerImageLoader.
                BannerImageLoader().displayImage(holder.itemView.context, url, holder.imageView)
            }
        })
    }
}
