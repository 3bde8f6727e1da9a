/*
 * Lists purchase activities and lets the user change the purchase price set for subordinates:
 * either their own default or one partner's price. initData reads the mode and the partner id from
 * the host activity and loads the list. Tapping a row opens a dialog whose submit button checks
 * the price and sends it. Both a list load and a successful update post an ActivityListBean, which
 * show() copies into the shared data list.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.databinding.FragmentProcurementConfigurationBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPRateConfigurationActivity
import com.welmebex.ep.ui.adapter.EPPurchasingAdapter
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.ui.view.dialog.CommonDialog
import com.welmebex.ep.util.DecimalInputFilter
import com.welmebex.ep.util.ValidateUtils
import kotlinx.android.synthetic.main.fragment_procurement_configuration.*
import java.math.BigDecimal

/**
 * 采购配置：我的下级默认采购价，或某个合伙人的采购价。点击活动修改，不能低于我的采购价
 */
class EPPurchasingFragment : ViewModelBaseFragment<FragmentProcurementConfigurationBinding, EPPurchasingViewModel>() {
    private var adapter: EPPurchasingAdapter? = null
    /**
     * The adapter holds this same list, so show() refills it in place and notifies the adapter
     * instead of replacing the list.
     */
    private val data = arrayListOf<Beans.ActivityListInfoResult>()
    private var myConfiguration = false
    /**
     * Stays empty when the host gives no id, and is sent as is in every request.
     */
    private var partnerId = ""

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_procurement_configuration
    }

    override fun initVariableId(): Int {
        return BR.procurementViewModel
    }

    override fun initView() {
        fragment_procurement_configuration_title.text = "点击活动设置下级采购价（元）"
        fragment_procurement_configuration_recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = EPPurchasingAdapter(data)
        fragment_procurement_configuration_recyclerView.adapter = adapter
        // Reads by position from data, which always mirrors the adapter's list.
        adapter?.setOnItemClickListener { _, _, position -> showDialog(data[position]) }
    }

    override fun initData() {
        super.initData()
        (activity as EPRateConfigurationActivity).let {
            myConfiguration = it.isMyConfiguration == true
            partnerId = it.id ?: ""
        }
        showLoadingDialog()
        viewModel?.getActivityList(myConfiguration, Beans.ProcurementRequest(partnerId))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, Observer { show(it) })
        // An update reply carries the refreshed list, so a success closes the dialog and redraws
        // the rows with the new prices.
        viewModel?.mUpdateSuccessEvent?.observe(viewLifecycleOwner, Observer {
            showToast("提交成功")
            CommonDialog.dismissInstance()
            show(it)
        })
    }

    private fun show(bean: Beans.ActivityListBean?) {
        hideLoadingDialog(true)
        // A null bean or null results leaves the list unchanged, but the loading dialog still
        // closes.
        bean?.results?.let {
            data.clear()
            data.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun showDialog(item: Beans.ActivityListInfoResult) {
        // Declared before the builder so the submit listener can read the field, which is only
        // looked up after create().
        var edit: EditText? = null
        val dialog = CommonDialog.Builder(mActivity)
            .setCanceledOnTouchOutside(true)
            .setCancelable(true)
            .setWidthDp(355)
            .setThemeResId(R.style.Dialogs)
            .setView(R.layout.dialog_rate_configuration)
            .setTextView(R.id.item_procurement_name, item.activityName)
            .setTextView(R.id.dialog_rate_configuration_edit, item.purchasePrice)
            .setTextView(R.id.dialog_rate_configuration_symbol, "元")
            .setOnClickListener(R.id.fragment_rate_configuration_submit, View.OnClickListener {
                KeyboardUtils.hideSoftInput(mActivity)
                val price = edit?.text.toString()
                if (TextUtils.isEmpty(price)) {
                    showToast(R.string.string_please_set_rate)
                } else if (!ValidateUtils.isAmountValid(price)) {
                    showToast(R.string.string_invalid_format)
                } else if (BigDecimal(price) < BigDecimal(item.unitPrice)) {
                    showToast("${item.activityName}采购价不能低于${item.unitPrice}元")
                } else {
                    showLoadingDialog()
                    // The dialog stays open until the success event calls dismissInstance.
                    viewModel?.updateProcurement(myConfiguration, Beans.ProcurementRequest(partnerId, item.activityId, price))
                }
            })
            .create()
        edit = dialog.contentView.findViewById(R.id.dialog_rate_configuration_edit)
        // Replaces any filters the layout set with a single DecimalInputFilter(2).
        edit?.filters = arrayOf(DecimalInputFilter(2))
        // The shared dialog layout also holds a list, which this price form hides.
        dialog.contentView.findViewById<View>(R.id.fragment_rate_configuration_recyclerView)!!.visibility = View.GONE
        dialog.show()
    }
}
