/*
 * Provides a base activity that wires a data-binding layout to a BaseViewModel and turns the view
 * model's UI events into dialogs, navigation and refresh endings. onCreate runs a fixed sequence:
 * status bar, parameters, binding and view model setup, action bar, event observers, the subclass
 * hooks initView, initData and initViewObservable, and finally RxBus registration. The view model
 * comes from initViewModel or, when that returns null, is created by reflection from the second
 * generic argument. An optional SmartRefreshLayout, given through setSmartRefreshLayout, lets
 * error events end a running refresh or load-more as failed. onDestroy undoes the listeners, RxBus
 * registration and binding set up here.
 */
package com.welmebex.ep.ui.base

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.jakewharton.rxbinding3.view.clicks

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import app.codec.Base64
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.view.dialog.LoadingDialog
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.FileWriteUtils
import com.welmebex.ep.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit

abstract class ViewModelBaseActivity<V : ViewDataBinding?, VM : BaseViewModel> : RxAppCompatActivity(), IBaseView {
    protected var binding: V? = null
    protected var viewModel: VM? = null
    /**
     * Data-binding variable id from initVariableId; the view model is bound under this id both at
     * setup and in refreshLayout.
     */
    private var viewModelId = 0
    /**
     * Created in onCreate, so showLoadingDialog and hideLoadingDialog do nothing before then.
     */
    private var mDialog: LoadingDialog? = null
    protected var useStatusBarColor = true
    protected var useThemeStatusBarColor = false
    /**
     * Optional; when null, finishBase and onDestroy skip all refresh handling.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    protected var withoutUseStatusBarColor = false
    val TAG: String = this.javaClass.simpleName
    private var needAlarm = true


    /**
     * 注入绑定
     */
    abstract fun initVariableId(): Int

    /**
     * Called from onCreate with true just before setStatusBar reads useStatusBarColor, so an
     * override that stores a different value changes the status bar styling.
     */
    protected open fun initUseStatusBarColor(useStatusBarColor: Boolean) {
        this.useStatusBarColor = useStatusBarColor
    }

    fun setSmartRefreshLayout(layout: SmartRefreshLayout?) {
        smartRefreshLayout = layout
    }

    /**
     * Looks up the platform dimension by name; if the resource is absent the id is 0 and the
     * height reported is 0 pixels.
     */
    val statusBarHeight: Int get() {
        val resources = this.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialog = LoadingDialog(this)
        initUseStatusBarColor(true)
        // Runs before setContentView in initViewDataBinding and reads useStatusBarColor as set on
        // the line above.
        setStatusBar()
        initParam()
        // Must run before registorUIChangeLiveDataCallBack, which only observes events when
        // viewModel is already set, and before initActionBar, which reads supportActionBar after
        // the content view exists.
        initViewDataBinding(savedInstanceState)
        initActionBar()
        //注册UI事件
        registorUIChangeLiveDataCallBack()

        initView()
        initData()
        initViewObservable()
        if (viewModel != null) {
            //管理RxEvent周期
            viewModel!!.registerRxBus()
        }
    }

    override fun initParam() {}
    /**
     * Releases what onCreate set up: the refresh listeners are cleared so the layout keeps no
     * callbacks into this activity, RxBus subscriptions are removed and the binding is unbound.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (smartRefreshLayout != null) {
            smartRefreshLayout!!.setOnRefreshListener(null)
            smartRefreshLayout!!.setOnLoadMoreListener(null)
        }
        if (viewModel != null) {
            //删除RxEvent订阅
            viewModel!!.removeRxBus()
        }
        if (binding != null) {
            (binding as ViewDataBinding).unbind()
        }
    }

    override fun initView() {}
    /**
     * Through reflection, asks the support library's MenuBuilder to show icons next to overflow
     * menu items; the class is matched by simple name only, and any reflection failure is printed
     * and the menu opens without icons.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.javaClass.simpleName == "MenuBuilder") {
                try {
                    val method = menu.javaClass.getDeclaredMethod("setOptionalIconsVisible", Boolean::class.java)
                    method.isAccessible = true
                    method.invoke(menu, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return super.onMenuOpened(featureId, menu)
    }

    override fun initData() {}
    override fun initViewObservable() {}
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {

        needAlarm = true
        super.onResume()
    }

    /**
     * Up first triggers onBackPressed, then the default up-navigation result is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Three API ranges: 21 and up lay out behind a transparent or gray status bar, 19 and 20 use
     * the translucent status flag, and below 19 only fitsSystemWindows is set.
     */
    protected fun setStatusBar() {
        window.decorView.fitsSystemWindows = true
        if (Build.VERSION.SDK_INT >= 21) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (useStatusBarColor) {
                    // On M and later with useStatusBarColor, this assignment replaces the flags
                    // set above, leaving light status bar icons and fullscreen layout without
                    // LAYOUT_STABLE.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                window.statusBarColor = Color.TRANSPARENT
            } else {
                // Before M, light status bar icons cannot be requested, so the colored case uses a
                // fixed gray bar instead of a transparent one.
                if (useStatusBarColor) {
                    window.statusBarColor = Color.parseColor("#c7c7c7")
                } else {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            val localLayoutParams = window.attributes
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
        }
    }

    /**
     * Hides the soft keyboard only when some view has focus and is attached to a window; otherwise
     * nothing happens. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED in place.
     */
    fun hideKeyboard() {
        val imm: InputMethodManager
        var view: View? = currentFocus
        var windowToken: IBinder? = null
        if (view != null) {
            windowToken = view.windowToken
        }
        if (windowToken != null) {
            imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Checks isShowing first so repeated show events from the view model leave a single dialog
     * showing.
     */
    fun showLoadingDialog() {
        if (mDialog != null) {
            if (!mDialog!!.isShowing) {
                mDialog?.show()
            }
        }
    }

    /**
     * Dismisses without touching the refresh layout; the error path uses
     * hideLoadingDialog(Boolean) instead, which also ends a refresh or load-more.
     */
    fun hideLoadingDialog() {
        if (mDialog != null) {

            if (mDialog!!.isShowing) {
                mDialog?.dismiss()
            }
        }
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    abstract fun initContentView(savedInstanceState: Bundle?): Int

    /**
     * supportActionBar is dereferenced with !!, so a subclass with no action bar must override
     * this method or onCreate throws. The built-in title is hidden so initTitle can supply its
     * own.
     */
    protected open fun initActionBar() {
        setOverflowShowingAlways()
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        initTitle(actionBar)
    }

    protected open fun initTitle(actionBar: ActionBar) {}
    /**
     * Reflectively clears the framework's permanent-menu-key flag, which makes the action bar show
     * the overflow button even on devices with a hardware menu key; failures are printed and
     * ignored.
     */
    private fun setOverflowShowingAlways() {
        try {
            val config = ViewConfiguration.get(this)
            val menuKeyField = ViewConfiguration::class.java.getDeclaredField("sHasPermanentMenuKey")
            menuKeyField.isAccessible = true
            menuKeyField.setBoolean(config, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    abstract fun initViewModel(): VM?

    /**
     * 重新将ViewModel绑定到布局
     */
    fun refreshLayout() {
        // Binding is set before viewModel in initViewDataBinding, so a non-null viewModel implies
        // a non-null binding here.
        if (viewModel != null) {
            binding!!.setVariable(viewModelId, viewModel)
        }
    }

    /**
     * 注册UI事件
     */

    protected fun registorUIChangeLiveDataCallBack() {
        //出错时关闭加载对话框并结束刷新
        if (viewModel != null && viewModel!!.uc != null) {
            // Error path: hideLoadingDialog(false) dismisses the dialog and ends any running
            // refresh or load-more as failed.
            viewModel!!.uc!!.dismissDialogErrorEvent
                ?.observe(this, Observer { hideLoadingDialog(false) })
        }
        // 重新下载私钥
        if (viewModel != null && viewModel!!.uc != null) {
            viewModel!!.uc!!.downloadPrivateKey
                ?.observe(this, Observer { downloadPrivateKey() })
        }
        //加载对话框显示
        if (viewModel != null && viewModel!!.uc != null) {
            viewModel!!.uc!!.showDialogEvent?.observe(this, Observer { showLoadingDialog() })
        }
        //加载对话框消失
        if (viewModel != null && viewModel!!.uc != null) {
            viewModel!!.uc!!.dismissDialogEvent?.observe(this, Observer { hideLoadingDialog() })
        }



        //跳入新页面
        if (viewModel != null && viewModel!!.uc != null) {
            // The event carries a map; the class and bundle are read by their keys, and a missing
            // bundle starts the activity with no extras.
            viewModel!!.uc!!.startActivityEvent
                ?.observe(this, Observer { params ->
                    val clz = params?.get(BaseViewModel.ParameterField.classKey) as Class<*>?
                    val bundle = params?.get(BaseViewModel.ParameterField.bundleKey) as Bundle?
                    startActivity(clz, bundle)
                })
        }

        //只订阅，不做处理
        if (viewModel != null && viewModel!!.uc != null) {
            viewModel!!.uc!!.startContainerActivityEvent?.observe(this, Observer { })
        }

        //关闭界面
        if (viewModel != null && viewModel!!.uc != null) {
            viewModel!!.uc!!.finishEvent?.observe(this, Observer { finish() })
        }
        //关闭上一层
        if (viewModel != null && viewModel!!.uc != null) {
            viewModel!!.uc!!.onBackPressedEvent?.observe(this, Observer { onBackPressed() })
        }



    }

    fun startActivity(clz: Class<*>?) {
        startActivity(Intent(this, clz))
    }

    fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Assigning flags replaces any earlier ones; CLEAR_TASK takes effect only together with
     * NEW_TASK, and then every activity of the task is finished before the target starts.
     */
    fun startActivityClearTask(clz: Class<*>?) {
        val intent = Intent(this, clz)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * 创建ViewModel
     */
    fun <T : ViewModel?> createViewModel(activity: FragmentActivity?, cls: Class<*>): T {
        // Uses the activity as ViewModelStore owner, so the same instance is returned across
        // configuration changes; a null activity throws at the !!.
        return ViewModelProviders.of(activity!!).get(cls as Class<T>)
    }

    /**
     * 初始化DataBinding和ViewModel
     */
    private fun initViewDataBinding(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState))
        viewModelId = initVariableId()
        viewModel = initViewModel()
        if (viewModel == null) { //如果子类没有创建ViewModel就会拿父类BaseViewModel
            val modelClass: Class<*>
            // For a subclass declared as ViewModelBaseActivity<SomeBinding, SomeViewModel>,
            // genericSuperclass is parameterized and index 1 yields SomeViewModel; a subclass
            // whose direct parent is not parameterized falls back to BaseViewModel.
            val type = javaClass.genericSuperclass
            modelClass = if (type is ParameterizedType) {
                type.actualTypeArguments[1] as Class<*> //取出第二个泛型
            } else {
                BaseViewModel::class.java
            }
            // The created model is cast to VM without a check, so VM must match the class chosen
            // above.
            viewModel = createViewModel<BaseViewModel>(this, modelClass) as VM
        }
        // setLifecycleOwner lets LiveData used in the layout update the views while the activity
        // is at least started.
        binding!!.setVariable(viewModelId, viewModel)
        binding!!.setLifecycleOwner(this) //页面和数据绑定


        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel!!)
        //注入RxLifecycle生命周期
        viewModel!!.injectLifecycleProvider(this)
    }

    /**
     * The adapter must be a BaseQuickAdapter or the cast throws; a null adapter does nothing and a
     * null msg keeps the layout's own tip text.
     */
    fun setRecyclerViewNullLayout(adapter: Any?, msg: String?) {
        if (adapter != null) {
            val nullView = LayoutInflater.from(this)
                .inflate(R.layout.null_show_layout, null, false)
            if (msg != null) {
                nullView.findViewById<TextView>(R.id.null_show_tip)?.text = msg
            }
            (adapter as BaseQuickAdapter<*, *>).setEmptyView(nullView)
        }
    }

    /**
     * Resolves a color resource through the activity's resources without applying a theme.
     */
    fun getColors(colorRes: Int): Int {
        return resources.getColor(colorRes)
    }

    /**
     * throttleFirst passes the first click and drops the rest for 500 ms: clicks at 0, 200 and 600
     * ms call the listener at 0 and 600. The listener receives null, not the clicked view.
     */
    fun setOnAvoidDoubleClickListener(view: View, clickListenerOn: View.OnClickListener) {
        view.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(Consumer<Unit> { clickListenerOn.onClick(null) })
    }

    /**
     * Extension form of the same throttled click; the JvmName keeps its JVM signature distinct
     * from the member above, which takes the same parameter types.
     */
    @JvmName("setOnAvoidDoubleClickListenerOn")
    fun View.setOnAvoidDoubleClickListener(clickListenerOn: View.OnClickListener) =
        this@ViewModelBaseActivity.setOnAvoidDoubleClickListener(this, clickListenerOn)

    fun loge(str: String) {
        //不输出日志
    }

    fun downloadPrivateKey() {
        // The dialog shown here is hidden in the success callback before the key file is written.
        showLoadingDialog()
        val memberPfx = RetrofitClient.getInstance().create(
            this@ViewModelBaseActivity,
            ApiService::class.java
        )
            .getMemberPfx(Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // A null result throws in t!!. Otherwise the Base64 key is decoded, written to storePath
        // and read back into AppConfig.privateKey. Errors go to ErrorConsumer, so viewModel must be
        // non-null when this runs.
        memberPfx.subscribe(object : Consumer<Beans.GenerateCertResult?> {
            override fun accept(t: Beans.GenerateCertResult?) {
                hideLoadingDialog()
                FileWriteUtils.writeBytesToFile(
                    AppConfig.storePath,
                    Base64.decode(t!!.privateKey)
                )
                AppConfig.privateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
                // The toast asks the user to retry, since only the key is replaced here and no
                // earlier request is resent.
                ToastUtil.showCenteredToast(
                    this@ViewModelBaseActivity,
                    "证书重新下载完毕，请重试"
                )
            }
        }, ErrorConsumer(viewModel!!.uc))
    }

    /**
     * Uses the application context, so the toast does not hold a reference to the activity.
     */
    fun showToast(msg: String) {
        ToastUtil.showCenteredToast(applicationContext, msg)
    }

    fun showToast(id: Int) {
        showToast(getString(id))
    }


    /**
     * Dismisses the dialog, then ends any refresh or load-more with the given result.
     */
    fun hideLoadingDialog(isSuccess: Boolean) {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog?.dismiss()
            }
        }
        finishBase(isSuccess)
    }

    /**
     * Ends only the operation in progress: Refreshing goes to finishRefresh, Loading to
     * finishLoadMore, and any other state, or no layout, leaves everything untouched.
     */
    fun finishBase(isSuccess: Boolean) {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout!!.state == RefreshState.Refreshing) {
                finishBaseRefresh(isSuccess)
            } else if (smartRefreshLayout!!.state == RefreshState.Loading) {
                finishBaseLoadMore(isSuccess)
            }
        }
    }

    private fun finishBaseRefresh(isSuccess: Boolean) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout!!.finishRefresh(isSuccess)
        }
    }

    private fun finishBaseLoadMore(isSuccess: Boolean) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout!!.finishLoadMore(isSuccess)
        }
    }
}
