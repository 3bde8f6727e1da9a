/*
 * Shared base for the app's screens. In onCreate it configures the status bar, asks the subclass
 * to set its layout, creates a loading dialog, then runs the action bar, data, view and listener
 * hooks in that order. Helpers tie the loading dialog to an optional SmartRefreshLayout, so one
 * call can hide the dialog and end a pending refresh or load-more. It also offers navigation,
 * toast, empty-view and throttled-click helpers, plus a private-key re-download that updates
 * AppConfig. onDestroy releases the key request, the refresh listeners and any EventBus
 * registration.
 */
package com.welmebex.ep.ui.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxbinding3.view.clicks

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import app.codec.Base64
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ActivityErrorConsumer
import com.welmebex.ep.ui.view.dialog.LoadingDialog
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.FileWriteUtils
import com.welmebex.ep.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Hook run in onCreate after initActionBar and before initView; it does nothing by default.
     */
    protected open fun fetchData() {
    }

    private var mDialog: LoadingDialog? = null
    private var mKeyDisposable: Disposable? = null
    /**
     * Read by setStatusBar. On API 23+ true adds the light status bar flag, and on API 21–22 true
     * picks a gray bar. onCreate resets it through initUseStatusBarColor(true) before setStatusBar
     * runs, so subclasses change it by overriding that method.
     */
    protected var useStatusBarColor = true
    protected var withoutUseStatusBarColor = false
    protected var useThemeStatusBarColor = false
    val TAG = this.javaClass.simpleName
    /**
     * Assigned by subclasses that have a refresh layout; finishBase and onDestroy act on it only
     * when it is non-null.
     */
    var smartRefreshLayout: SmartRefreshLayout? = null

    /**
     * Ends only the operation in progress; in any other state, or with no layout, nothing happens.
     * For example, state Loading with isSuccess false calls finishLoadMore(false).
     */
    fun finishBase(isSuccess: Boolean) {
        when {
            smartRefreshLayout?.state == RefreshState.Refreshing -> finishBaseRefresh(isSuccess)
            smartRefreshLayout?.state == RefreshState.Loading -> finishBaseLoadMore(isSuccess)
        }
    }

    private fun finishBaseRefresh(isSuccess: Boolean) {
        smartRefreshLayout?.finishRefresh(isSuccess)
    }

    private fun finishBaseLoadMore(isSuccess: Boolean) {
        smartRefreshLayout?.finishLoadMore(isSuccess)
    }

    protected open fun initView() {
    }

    protected open fun initListeners() {
    }


    protected open fun initUseStatusBarColor(useStatusBarColor: Boolean) {
        this.useStatusBarColor = useStatusBarColor
    }

    protected open fun initTitle(actionBar: ActionBar) {
    }

    protected abstract fun setContentView()

    /**
     * Looks up the framework's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
     */
    val statusBarHeight: Int get() {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setStatusBar, which reads useStatusBarColor; window flags are set
        // before super.onCreate and before any content is attached.
        initUseStatusBarColor(true)
        setStatusBar()
        super.onCreate(savedInstanceState)
        setContentView()
        // Created after the layout is set; until then mDialog is null and the show and dismiss
        // helpers do nothing.
        mDialog = LoadingDialog(this)

        // Fixed order: action bar, then data, then views, then listeners. Subclasses may rely on
        // fetchData having run before initView.
        initActionBar()
        fetchData()
        initView()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps the key download from updating this activity after it is destroyed.
        mKeyDisposable?.dispose()
        smartRefreshLayout?.setOnRefreshListener(null)
        smartRefreshLayout?.setOnLoadMoreListener(null)
        // Checked first because subclasses may never have registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private var needAlarm = true
    /**
     * Back or Home sends the whole task to the background instead of closing this activity, and
     * the key event still goes on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            needAlarm = false
            this.moveTaskToBack(false)
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Only MenuBuilder has the hidden setOptionalIconsVisible method; calling it with true
            // shows icons in the overflow menu. Any failure is printed and the menu opens as
            // usual.
            if (menu.javaClass.simpleName == "MenuBuilder") {
                try {
                    val m = menu.javaClass.getDeclaredMethod(
                            "setOptionalIconsVisible", java.lang.Boolean.TYPE)
                    m.isAccessible = true
                    m.invoke(menu, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Turns on the up arrow, hides the default title and hands the bar to initTitle; the bar steps
     * are skipped when the theme has no action bar.
     */
    protected open fun initActionBar() {
        setOverflowShowingAlways()
        if (supportActionBar != null) {
            val actionBar = supportActionBar!!
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            initTitle(actionBar)
        }
    }

    protected fun setStatusBar() {
        //关键代码，设置状态栏颜色

        //设置 flag 于整个Activity中
        window.decorView.fitsSystemWindows = true
        //android5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags let content draw under the status bar, which is then made transparent on
            // API 23+.
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android 6.0以上状态栏透明，按需使用浅色状态栏
                if (useStatusBarColor) {
                    window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                window.statusBarColor = Color.TRANSPARENT
            } else {
                //android 5.0设置状态栏颜色为灰色
                if (useStatusBarColor) {
                    // The light status bar flag exists only from API 23, so on 21–22 a true
                    // useStatusBarColor gives a solid gray bar instead of a transparent one.
                    window.statusBarColor = Color.parseColor("#c7c7c7")
                } else {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val localLayoutParams = window.attributes
            // On API 19–20 only a translucent status bar is available.
            localLayoutParams.flags = localLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
    }

    private fun setOverflowShowingAlways() {
        try {
            val config = ViewConfiguration.get(this)
            // Forcing the hidden static sHasPermanentMenuKey to false makes the action bar show
            // its overflow button even on devices with a hardware menu key; exceptions are printed
            // and ignored.
            val menuKeyField = ViewConfiguration::class.java.getDeclaredField("sHasPermanentMenuKey")
            menuKeyField.isAccessible = true
            menuKeyField.setBoolean(config, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        needAlarm = true
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves the same as Back.
        onBackPressed()
        return super.onSupportNavigateUp()
    }


    fun hideKeyboard() {
        // Without a focused view there is no token, and the keyboard is left alone.
        val windowToken = currentFocus?.windowToken
        if (windowToken != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun showLoadingDialog() {
        if (mDialog?.isShowing == false) {
            mDialog?.show()
        }
    }

    fun dismissLoading() {
        if (mDialog?.isShowing == true) {
            mDialog?.dismiss()
        }
    }

    /**
     * Combines dismissal with finishBase, so one callback ends both the dialog and any
     * pull-to-refresh or load-more.
     */
    fun hideLoadingDialog(isSuccess: Boolean) {
        if (mDialog?.isShowing == true) {
            mDialog?.dismiss()
        }
        finishBase(isSuccess)
    }

    fun downloadPrivateKey() {
        showLoadingDialog()
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // disposable is kept so onDestroy can cancel it.
        mKeyDisposable = RetrofitClient.getInstance().create(this, ApiService::class.java)
                .getMemberPfx(Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.GenerateCertResult> {
                    dismissLoading()
                    // Order matters: the Base64-decoded key is first written to storePath, then
                    // read back from that file into AppConfig.privateKey.
                    FileWriteUtils.writeBytesToFile(AppConfig.storePath, Base64.decode(it.privateKey))
                    AppConfig.privateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
                    ToastUtil.showCenteredToast(this, "证书重新下载完毕，请重试")
                }, ActivityErrorConsumer(this))
    }


    /**
     * Generates a one-argument overload for Java callers.
     */
    @JvmOverloads
    fun toActivity(targetClass: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, targetClass)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startIntent(intent)
    }

    fun showToast(resStringId: Int) {
        ToastUtil.showCenteredToast(this, getString(resStringId))
    }

    fun showToast(msg: String) {
        ToastUtil.showCenteredToast(this, msg)
    }


    fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    fun startActivity(clz: Class<*>?, bundle: Bundle? = null) {
        // A null class throws here.
        toActivity(clz!!, bundle)
    }

    fun getColors(colorRes: Int): Int {
        // Resolves the color without a theme.
        return resources.getColor(colorRes)
    }

    /**
     * adapter is typed Any? but must be a BaseQuickAdapter, or the cast throws; a null adapter
     * does nothing. A null msg keeps the layout's own tip text.
     */
    fun setRecyclerViewNullLayout(adapter: Any?, msg: String?) {
        adapter?.let {
            val nullView = LayoutInflater.from(this).inflate(R.layout.null_show_layout, null, false)
            msg?.let {
                val nullTip = nullView.findViewById<View>(R.id.null_show_tip) as TextView

                nullTip.text = msg
            }
            val quickAdapter = adapter as BaseQuickAdapter<*, *>
            quickAdapter.setEmptyView(nullView)
        }
    }


    fun setOnAvoidDoubleClickListener(view: View, clickListenerOn: View.OnClickListener) {
        // throttleFirst passes the first click and drops the rest for 500 ms. Clicks at 0, 200 and
        // 600 ms reach the listener at 0 and 600.
        view.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(ClickConsumer<Any>(clickListenerOn))
    }

    /**
     * On the JVM this extension has the same signature as the two-argument method above, so it
     * needs a different JVM name.
     */
    @JvmName("setOnAvoidDoubleClickListenerOn")
    fun View.setOnAvoidDoubleClickListener(clickListenerOn: View.OnClickListener) =
            this@BaseActivity.setOnAvoidDoubleClickListener(this, clickListenerOn)

    fun loge(msg: String) {
    }

}
