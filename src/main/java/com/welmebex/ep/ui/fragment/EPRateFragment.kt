/*
 * Shows profit rates for payment channels in two lists, lets the user edit one channel's rate in a
 * dialog, and submits all rates at once. initData asks the view model for the rows, and the
 * mDataEvent observer splits them by channel type into topData and bottomData. Tapping a row
 * stores it in showDialogBean and requests that channel's banks; when mBankDataEvent arrives, the
 * names fill bankListData and the edit dialog opens for that row. A valid dialog entry is written
 * back into the row's amount, the submit button gathers every amount into one request, and the
 * success event reloads the lists.
 */
package com.welmebex.ep.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.databinding.FragmentRateConfigurationBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPRateConfigurationActivity
import com.welmebex.ep.ui.adapter.EPBankListAdapter
import com.welmebex.ep.ui.adapter.EPRateListAdapter
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.ui.view.dialog.CommonDialog
import com.welmebex.ep.util.DecimalInputFilter
import com.welmebex.ep.util.ValidateUtils
import kotlinx.android.synthetic.main.fragment_rate_configuration.*

class EPRateFragment : ViewModelBaseFragment<FragmentRateConfigurationBinding, EPRateViewModel>() {
    // The adapters wrap topData and bottomData directly, so any change to those lists must be
    // followed by notifyDataSetChanged.
    private var topAdapter: EPRateListAdapter? = null
    private var bottomAdapter: EPRateListAdapter? = null
    private var bankListAdapter: EPBankListAdapter? = null
    private var page = 0
    private var request: Beans.ProfitRequest? = null
    private var profitSettingRequest: Beans.ProfitSettingRequest? = null
    // Row last tapped; the bank-list observer opens the dialog for it, so it must be set before
    // findBankListByChannelId is called.
    private var showDialogBean: Beans.Profit? = null
    private var firstLoad: Boolean = true
    private var status: String = ""
    private var topData = arrayListOf<Beans.Profit>()
    private var bottomData = arrayListOf<Beans.Profit>()
    // Filled by splitting a comma-separated string, so "A,B" gives two entries, shown as a
    // three-column grid in the dialog.
    private var bankListData = arrayListOf<String>()


    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_rate_configuration
    }


    override fun initView() {
        fragment_rate_configuration_recyclerView.run {
            layoutManager = LinearLayoutManager(this@EPRateFragment.context)
            topAdapter = EPRateListAdapter(topData)
            adapter = topAdapter
        }

        fragment_rate_configuration_recyclerView2.run {
            bottomAdapter = EPRateListAdapter(bottomData)
            layoutManager = LinearLayoutManager(this@EPRateFragment.context)
            adapter = bottomAdapter
        }

        // The dialog does not open here; it waits for the bank-list response that this call
        // triggers.
        topAdapter?.setOnItemClickListener { _, _, position ->
            showDialogBean = topData[position]
            viewModel?.findBankListByChannelId(topData[position].channelId)
            showLoadingDialog()
        }

        bottomAdapter?.setOnItemClickListener { _, _, position ->
            showDialogBean = bottomData[position]
            viewModel?.findBankListByChannelId(bottomData[position].channelId)
            showLoadingDialog()
        }

        fragment_rate_configuration_submit.setOnClickListener {
            // A fresh request on each click, so profits added before an empty amount stopped an
            // earlier attempt are not sent later.
            profitSettingRequest = Beans.ProfitSettingRequest(partnerId)
            // Top rows are added before bottom rows; the first row with no amount shows a toast
            // and ends the whole click without sending anything.
            topData.forEach {
                if (TextUtils.isEmpty(it.amount)) {
                    showToast(R.string.string_please_set_rate)
                    return@setOnClickListener
                } else {
                    val profit = Beans.ProfitSetting()
                    profit.amount = it.amount
                    profit.channelTypeCode = it.channelTypeCode
                    profit.channelId = it.channelId
                    profitSettingRequest!!.profits.add(profit)
                }
            }

            bottomData.forEach {
                if (TextUtils.isEmpty(it.amount)) {
                    showToast(R.string.string_please_set_rate)
                    return@setOnClickListener
                } else {
                    val profit = Beans.ProfitSetting()
                    profit.amount = it.amount
                    profit.channelTypeCode = it.channelTypeCode
                    profit.channelId = it.channelId
                    profitSettingRequest!!.profits.add(profit)
                }
            }
            showLoadingDialog()
            // The activity's isMyConfiguration flag picks the update call; it is read with !!, so
            // the activity must set it before a submit.
            if ((activity as EPRateConfigurationActivity).isMyConfiguration!!) {
                viewModel?.updateConfigProfit(profitSettingRequest!!)
            } else {
                viewModel?.updateSubProfit(profitSettingRequest!!)
            }
        }
    }

    // Set from the activity's id in initData; it stays empty when the activity has no id.
    private var partnerId = ""

    override fun initVariableId(): Int {
        return BR.rateViewModel
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel?.mDataEvent?.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).dismissLoading()
            hideLoadingDialog(true)
            // A null response or null rows leaves the lists untouched; otherwise both are cleared
            // first, so each response replaces the previous rows instead of appending.
            it?.rows?.let {
                topData.clear()
                bottomData.clear()
                // Remittance channels go to the second list
                it.forEach { data ->
                    if (data.channelTypeCode == REMIT_CODE) {
                        bottomData.add(data)
                    } else {
                        topData.add(data)
                    }
                }
                topAdapter?.notifyDataSetChanged()
                bottomAdapter?.notifyDataSetChanged()
            }
        })

        viewModel?.mBankDataEvent?.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).dismissLoading()
            hideLoadingDialog(true)
            bankListData.clear()
            // A null bankNames leaves the bank list empty, but the dialog still opens.
            it?.bankNames?.split(",")?.forEach { str ->
                bankListData.add(str)
            }
            // showDialogBean is never cleared, so it keeps pointing at the last tapped row.
            showDialogBean?.run {
                showDialog(this)
            }
        })

        viewModel?.mUpdateSuccessEvent?.observe(viewLifecycleOwner, Observer {
            showToast("提交成功")
            (activity as BaseActivity).dismissLoading()
            hideLoadingDialog(true)
            (activity as EPRateConfigurationActivity).id?.let {
                request = Beans.ProfitRequest(it)
                viewModel?.getSubProfitList(request!!)
                CommonDialog.dismissInstance()
            }

            if ((activity as EPRateConfigurationActivity).isMyConfiguration!!) {
                request = Beans.ProfitRequest("")
                viewModel?.getConfigProfitList(request!!)
                CommonDialog.dismissInstance()
            }
        })
    }

    override fun initData() {
        super.initData()
        (activity as EPRateConfigurationActivity).id?.let {
            showLoadingDialog()
            request = Beans.ProfitRequest(it)
            viewModel?.getSubProfitList(request!!)
            partnerId = it
        }

        if ((activity as EPRateConfigurationActivity).isMyConfiguration!!) {
            showLoadingDialog()
            request = Beans.ProfitRequest("")
            viewModel?.getConfigProfitList(request!!)
        }
    }

    private fun showDialog(bean: Beans.Profit) {
        // The submit button replaces this request with a new one, so this value only lasts until
        // then.
        profitSettingRequest = Beans.ProfitSettingRequest(partnerId)
        // Assigned once the dialog has been created
        var editTextView: EditText? = null
        val dialog = CommonDialog.Builder(mActivity)
            .setCanceledOnTouchOutside(true)
            .setCancelable(true)
            .setWidthDp(355)
            .setThemeResId(R.style.Dialogs)
            .setView(R.layout.dialog_rate_configuration)
            .setOnClickListener(R.id.fragment_rate_configuration_submit,
                View.OnClickListener {
                    KeyboardUtils.hideSoftInput(mActivity)
                    // editTextView is only assigned after create() below; until then a click does
                    // nothing.
                    if (null == editTextView) return@OnClickListener

                    if (TextUtils.isEmpty(editTextView?.text)) {
                        showToast(R.string.string_please_set_rate)
                        return@OnClickListener
                    }

                    val type: String?

                    if (bean.channelTypeCode == REMIT_CODE) {
                        if (!ValidateUtils.isAmountValid(editTextView?.text.toString())) {
                            showToast(R.string.string_invalid_format)
                            return@OnClickListener
                        }
                        type = "元"
                    } else {
                        if (!ValidateUtils.isAmount4(editTextView?.text.toString())) {
                            showToast(R.string.string_invalid_format)
                            return@OnClickListener
                        }
                        type = "%"
                    }


                    // Limits are compared as floats: with maxLimit "0.6", the input "0.7" is
                    // rejected, while "0.6" passes because the check is strictly greater. Input
                    // below minLimit is rejected the same way.
                    if (editTextView?.text.toString().toFloat() > bean.maxLimit.toFloat()) {
                        showToast("${bean.channelName}分润费率不能超过${bean.maxLimit.toFloat()}${type}")
                        return@OnClickListener
                    } else if (editTextView?.text.toString().toFloat() < bean.minLimit.toFloat()) {
                        showToast("${bean.channelName}分润费率不能低于您的分润成本")
                        return@OnClickListener
                    }
                    // bean is the same object held in topData or bottomData, so this updates the
                    // row in place. Both adapters refresh because the row may sit in either list.
                    bean.amount = editTextView?.text.toString()
                    topAdapter?.notifyDataSetChanged()
                    bottomAdapter?.notifyDataSetChanged()
                    CommonDialog.dismissInstance()
                })
            .setTextView(
                R.id.dialog_rate_configuration_edit,
                bean.amount
            )
            .setTextView(
                R.id.item_procurement_name,
                if (bean.channelTypeCode == REMIT_CODE)
                    getString(R.string.rate_configuration_title2) else
                    getString(R.string.rate_configuration_title1)

            )
            .setTextView(
                R.id.dialog_rate_configuration_symbol,
                if (bean.channelTypeCode == REMIT_CODE) "元" else "%"
            )
            .create()
        // The grid and edit text exist only after create() has inflated the layout, so they are
        // wired here, before show().
        dialog.contentView.findViewById<RecyclerView>(R.id.fragment_rate_configuration_recyclerView)!!
            .let {
                editTextView = dialog.contentView.findViewById<EditText>(R.id.dialog_rate_configuration_edit)!!
                // Input is limited to 2 decimals for REMIT and to 4 decimals otherwise, the same
                // split used by the validators in the click handler.
                editTextView?.filters = if (bean.channelTypeCode == REMIT_CODE)
                    arrayOf(DecimalInputFilter(2)) else
                    arrayOf(DecimalInputFilter(4))

                it.layoutManager = GridLayoutManager(mContext, 3)
                bankListAdapter = EPBankListAdapter(bankListData)
                it.adapter = bankListAdapter
            }
        dialog.show()
    }

    companion object {

        const val REMIT_CODE = "REMIT"

        /**
         * Stores arg in the arguments bundle under the key "id".
         */
        fun newInstance(arg: String): EPRateFragment {
            val fragment = EPRateFragment()
            val args = Bundle()
            args.putString("id", arg)
            fragment.arguments = args
            return fragment
        }
    }
}
