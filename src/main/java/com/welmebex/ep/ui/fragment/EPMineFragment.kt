/*
 * Shows the merchant's "mine" page: balance, masked phone, invitation code and a set of rows that
 * open other screens or confirmation dialogs. Profile data comes from the shared
 * AppConfig.baseInfo. Pull to refresh, or an UpdateBalance event that triggers it, asks the view
 * model to reload. The reply arrives through mDataEvent, is written back into AppConfig.baseInfo
 * and redrawn by initData. The logout, pay password and hotline dialogs all share one AlertDialog
 * field.
 */
package com.welmebex.ep.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.EpmineFragmentBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.bean.event.UpdateBalance
import com.welmebex.ep.ui.activity.EPAboutUsActivity
import com.welmebex.ep.ui.activity.EPAccountHistoryActivity
import com.welmebex.ep.ui.activity.EPCardListActivity
import com.welmebex.ep.ui.activity.EPMyQrCodeActivity
import com.welmebex.ep.ui.activity.EPRateConfigurationActivity
import com.welmebex.ep.ui.activity.EPResetPayPwdActivity
import com.welmebex.ep.ui.activity.EPSecurityCenterActivity
import com.welmebex.ep.ui.activity.EPWithDrawActivity
import com.welmebex.ep.ui.activity.EPWithDrawRecordActivity
import com.welmebex.ep.ui.base.ViewModelBaseFragment
import com.welmebex.ep.ui.view.dialog.SimpleCallback
import com.welmebex.ep.util.MaskUtils
import kotlinx.android.synthetic.main.epmine_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds EpmineFragmentBinding to EPmineViewModel through the base fragment, which also supplies
 * toActivity, the loading dialog and the double-click guard.
 */
class EPMineFragment : ViewModelBaseFragment<EpmineFragmentBinding, EPmineViewModel>() {

    /**
     * Holds only the most recently created dialog, so each dialog's buttons dismiss whatever
     * dialog was assigned here last.
     */
    private var dialog: AlertDialog? = null
    /**
     * Runs from the balance view's withdraw action. Only the exact string "false" shows the
     * set-password prompt. Null or any other value goes straight to the withdraw screen.
     */
    private val withDrawClick = object : SimpleCallback {
        override fun execute() {
            if(AppConfig.baseInfo.tradePasswordConfigured == "false"){
                payPwdDialog()
            }else{
                toActivity(EPWithDrawActivity::class.java)
            }
        }
    }
    /**
     * Binding variable the base class uses to attach the view model to the layout.
     */
    override fun initVariableId() = BR.mineViewModel
    companion object {
        fun newInstance() = EPMineFragment()
        /**
         * Sent as true to the rate configuration screen when it is opened from this page.
         */
        const val MY_KEY = "my"
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.epmine_fragment

    /**
     * Called once at the end of initView. Each row gets a listener guarded against rapid repeat
     * taps.
     */
    private fun initMineView() {

        setOnAvoidDoubleClickListener(mine_bank_my, View.OnClickListener {
            skipToCardListPage()
        })

        setOnAvoidDoubleClickListener(mine_safe_my, View.OnClickListener {
            toActivity(EPSecurityCenterActivity::class.java)
        })

        setOnAvoidDoubleClickListener(mine_with_draw_my, View.OnClickListener {
            toActivity(EPWithDrawRecordActivity::class.java)
        })

        setOnAvoidDoubleClickListener(mine_balance_my, View.OnClickListener {
            toActivity(EPAccountHistoryActivity::class.java)
        })

        setOnAvoidDoubleClickListener(mine_acquisition_my, View.OnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(MY_KEY,true)
            toActivity(EPRateConfigurationActivity::class.java, bundle)
        })

        setOnAvoidDoubleClickListener(mine_code_my, View.OnClickListener {
            toActivity(EPMyQrCodeActivity::class.java)
        })

        setOnAvoidDoubleClickListener(mine_customer_my, View.OnClickListener {
            // The hotline can be null here. callDialog accepts a nullable value and puts it into
            // the tel URI as is.
            callDialog(AppConfig.baseInfo.consumerHotline)
        })

        setOnAvoidDoubleClickListener(mine_about_my, View.OnClickListener {
            toActivity(EPAboutUsActivity::class.java)
        })
        setOnAvoidDoubleClickListener(mine_logout_my, View.OnClickListener {
            logoutConfirm()
        })
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons.
     */
    private fun logoutConfirm() {
        val alertDialog = AlertDialog.Builder(mContext).apply {
            setCancelable(false)
        }
        val dialogView = View.inflate(mContext, R.layout.alert_dialog_layout, null)
        // The non-null assertions throw if alert_dialog_layout lacks any of these ids. The same
        // layout is used by all three dialogs.
        val tvTitle = dialogView.findViewById<TextView>(R.id.alert_title)!!
        val tvMsg = dialogView.findViewById<TextView>(R.id.alert_message)!!
        val btnCancel = dialogView.findViewById<Button>(R.id.alert_cancel)!!
        val btnConfirm = dialogView.findViewById<Button>(R.id.alert_confirm)!!


        tvTitle.text = "退出登录"
        tvMsg.text = "是否进行退出登录？"

        btnConfirm.setOnClickListener {
            // The loading dialog is shown before the request is issued, so the user sees progress
            // while the logout call runs.
            showLoadingDialog()
            viewModel?.logoutRequest()
            dialog?.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog?.dismiss()
        }

        alertDialog.setView(dialogView)
        dialog = alertDialog.create()
        dialog?.show()
    }

    /**
     * Shown when no trade password is set. Confirming opens the reset-password screen before
     * closing the prompt.
     */
    private fun payPwdDialog() {
        val alertDialog = AlertDialog.Builder(mContext).apply {
            setCancelable(false)
        }
        val dialogView = View.inflate(mContext, R.layout.alert_dialog_layout, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.alert_title)!!
        val tvMsg = dialogView.findViewById<TextView>(R.id.alert_message)!!
        val btnCancel = dialogView.findViewById<Button>(R.id.alert_cancel)!!
        val btnConfirm = dialogView.findViewById<Button>(R.id.alert_confirm)!!


        tvTitle.text = "温馨提示"
        tvMsg.text = "请先设置支付密码"
        btnCancel.text = "暂不设置"
        btnConfirm.text = "去设置"

        btnConfirm.setOnClickListener {
            toActivity(EPResetPayPwdActivity::class.java)
            dialog?.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog?.dismiss()
        }

        alertDialog.setView(dialogView)
        dialog = alertDialog.create()
        dialog?.show()
    }

    /**
     * context!! throws if the fragment is no longer attached when the card row is tapped.
     */
    private fun skipToCardListPage() {//跳转银行卡列表页
        val intent = Intent()
        intent.setClass(context!!, EPCardListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Observes mDataEvent with viewLifecycleOwner, so updates stop once the view is destroyed.
     * Each result hides the loading dialog, replaces the global base info, and then reruns
     * initData so the balance and phone show the new values.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.mDataEvent?.observe(viewLifecycleOwner, Observer<Beans.GetBaseInfoResult?> {
            hideLoadingDialog(true)
            AppConfig.baseInfo = it
            initData()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register() call in initView(), which runs for each new view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which is required because it touches the refresh layout.
     * autoRefresh leads to the refresh listener set in initView, which reloads the base info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: UpdateBalance) {
        mine_smart_refresh.autoRefresh()
    }

    /**
     * The balance is set only when it is non-null, so a missing balance leaves the previous text
     * in place. The withdraw callback is re-attached on every call. A null phone number clears the
     * name text.
     */
    override fun initData() {
        super.initData()
        AppConfig.baseInfo?.balance?.let {
            mine_balance_my.setMyBalance(it)
        }
        mine_balance_my.setMyWithDrawClick(withDrawClick)
        ic_mine_nick_name.text = AppConfig.baseInfo.phoneNumber?.let {
            MaskUtils.maskPhone(it)
        }
    }

    /**
     * Views are only hidden or revealed here, never reset, so they otherwise keep the state from
     * the layout file. For a salesman, the balance, acquisition and security rows are removed.
     */
    override fun initView() {
        mine_smart_refresh.let { setSmartRefreshLayout(it) }
        if (AppConfig.isSalesman()) {
            mine_balance_my_layout.visibility = View.GONE
            mine_acquisition_my_layout.visibility = View.GONE
            mine_safe_my.visibility = View.GONE
        }
        // The invitation code and its label appear only when the code is neither null nor empty.
        if (!TextUtils.isEmpty(AppConfig.baseInfo.invitationCode)) {
            ic_mine_invite_code.visibility = View.VISIBLE
            ic_mine_invite_code.text = AppConfig.baseInfo.invitationCode
            ic_mine_my_invite.visibility = View.VISIBLE
        }
        // Pull to refresh reloads the base info, and the result comes back through mDataEvent.
        mine_smart_refresh
            .setOnRefreshListener {
                viewModel?.getUserBaseInfo()
        }
        // Registering here means the fragment receives UpdateBalance only while its view exists.
        EventBus.getDefault().register(this)
        initMineView()
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private fun callDialog(phone: String?) {
        val alertDialog = AlertDialog.Builder(mContext).apply {
            setCancelable(false)
        }
        val dialogView = View.inflate(mContext, R.layout.alert_dialog_layout, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.alert_title)!!
        val tvMsg = dialogView.findViewById<TextView>(R.id.alert_message)!!
        val btnCancel = dialogView.findViewById<Button>(R.id.alert_cancel)!!
        val btnConfirm = dialogView.findViewById<Button>(R.id.alert_confirm)!!
        // The title comes from the same string resource as the customer service row, while the
        // message is fixed text.
        tvTitle.text = getString(R.string.mine_customer_my)
        tvMsg.text = "是否拨打客服电话？"

        btnConfirm.setOnClickListener {
            //  跳转到拨号界面，同时传递电话号码
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startActivity(dialIntent)
            dialog?.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog?.dismiss()
        }

        alertDialog.setView(dialogView)
        dialog = alertDialog.create()
        dialog?.show()
    }
}
