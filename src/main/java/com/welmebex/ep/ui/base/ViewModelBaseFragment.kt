/*
 * Base fragment that inflates a data-binding layout, obtains a ViewModel (from initViewModel or,
 * failing that, from the second generic type argument), binds it into the layout and turns the
 * ViewModel's uc LiveData events into loading dialogs, navigation, finishing and private-key
 * downloads. The lifecycle fixes the order: onAttach stores the context, onCreate calls initParam,
 * onCreateView inflates the binding, and onViewCreated creates the dialog, runs initView, binds
 * the ViewModel, registers the uc observers, runs initData and initViewObservable, then registers
 * the RxBus. onDestroyView undoes the RxBus, dialog and binding, while onDestroy clears the
 * refresh-layout listeners.
 */
package com.welmebex.ep.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import app.codec.Base64
import com.welmebex.ep.ui.view.dialog.LoadingDialog
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.FileWriteUtils
import com.welmebex.ep.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * V is the generated binding class and VM the ViewModel; when no ViewModel is supplied, the second
 * actual type argument of the direct superclass is cast to Class, so that argument must be a
 * concrete class.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "FINITE_BOUNDS_VIOLATION_IN_JAVA")
abstract class ViewModelBaseFragment<V : ViewDataBinding?, VM : BaseViewModel?> : RxFragment(),
    IBaseView {
    val TAG: String = javaClass.simpleName
    /**
     * Stays null until onCreateView inflates the layout.
     */
    protected var binding: V? = null
    lateinit var mActivity: android.app.Activity
    /**
     * Binding variable id from initVariableId, reused by refreshLayout to re-set the ViewModel.
     */
    private var viewModelId = 0
    @get:JvmName("getViewModelProp")
    protected var viewModel: VM? = null
    /**
     * Created in onViewCreated; until then showLoadingDialog and hideLoadingDialog do nothing.
     */
    private var mDialog: LoadingDialog? = null
    /**
     * Optional, set by a subclass; finishBase and onDestroy act on it only when present.
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null
    var mContext: Context? = null

    fun setSmartRefreshLayout(layout: SmartRefreshLayout?) {
        smartRefreshLayout = layout
    }

    fun getViewModel(): VM? = viewModel

    private fun finishBaseLoadMore(isSuccess: Boolean) {
        smartRefreshLayout?.finishLoadMore(isSuccess)
    }

    private fun finishBaseRefresh(isSuccess: Boolean) {
        smartRefreshLayout?.finishRefresh(isSuccess)
    }

    /**
     * Needs the binding from onCreateView, so it runs from onViewCreated and leaves viewModel
     * non-null, which the later calls there rely on.
     */
    private fun initViewDataBinding() {
        //私有的初始化Databinding和ViewModel方法
        viewModelId = initVariableId()
        viewModel = initViewModel()
        if (viewModel == null) {
            // For FooFragment : ViewModelBaseFragment<FooBinding, FooViewModel>,
            // actualTypeArguments is [FooBinding, FooViewModel], so index 1 yields FooViewModel.
            val modelType: Type? = javaClass.genericSuperclass
            val modelClass: Class<*>
            modelClass = if (modelType is ParameterizedType) {
                modelType.actualTypeArguments[1] as Class<*>
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                BaseViewModel::class.java
            }
            // ViewModelProviders.of(this) scopes the instance to this fragment's ViewModelStore.
            viewModel = createViewModel(this, modelClass)
        }
        //关联ViewModel
        binding?.setVariable(viewModelId, viewModel)
        // Lets LiveData referenced in the layout update the views while the fragment is active.
        binding?.lifecycleOwner = this
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(viewModel!!)
        //注入RxLifecycle生命周期
        viewModel!!.injectLifecycleProvider(this@ViewModelBaseFragment)
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected fun registorUIChangeLiveDataCallBack() {
        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel?.uc?.showDialogEvent?.observe(viewLifecycleOwner, Observer {
            showLoadingDialog()
        })
        viewModel?.uc?.dismissDialogEvent?.observe(viewLifecycleOwner, Observer {
            hideLoadingDialog()
        })
        // Closes the dialog and also ends any refresh or load-more as failed.
        viewModel?.uc?.dismissDialogErrorEvent?.observe(viewLifecycleOwner, Observer {
            hideLoadingDialog(false)
        })
        viewModel?.uc?.downloadPrivateKey?.observe(viewLifecycleOwner, Observer {
            downloadPrivateKey()
        })
        // The params map carries the target class and optional Bundle under ParameterField keys.
        viewModel?.uc?.startActivityEvent?.observe(viewLifecycleOwner, Observer { params ->
            val clazz = params?.get(BaseViewModel.ParameterField.classKey) as Class<*>?
            val bundle = params?.get(BaseViewModel.ParameterField.bundleKey) as Bundle?
            startActivity(clazz, bundle)
        })
        viewModel?.uc?.startContainerActivityEvent?.observe(viewLifecycleOwner, Observer { })
        // The activity!! throws if the fragment is no longer attached.
        viewModel?.uc?.finishEvent?.observe(viewLifecycleOwner, Observer {
            activity!!.finish()
        })
        viewModel?.uc?.onBackPressedEvent?.observe(viewLifecycleOwner, Observer {
            activity!!.onBackPressed()
        })
    }

    abstract fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int

    abstract fun initVariableId(): Int

    // 返回null时按泛型参数创建ViewModel
    fun initViewModel(): VM? {
        return null
    }

    fun hideLoadingDialog(isSuccess: Boolean) {
        hideLoadingDialog()
        finishBase(isSuccess)
    }

    /**
     * Shows the dialog, requests the member certificate on the io scheduler, and handles the
     * result on the main thread, bound until DESTROY so a late response is dropped. Errors go to
     * ErrorConsumer with the ViewModel's uc.
     */
    fun downloadPrivateKey() {
        showLoadingDialog()
        RetrofitClient.getInstance().create(
            context!!,
            ApiService::class.java
        ).getMemberPfx(
            Beans.GenerateCert(
                AppConfig.deviceNo,
                AppConfig.memberId
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(Consumer<Beans.GenerateCertResult> {
                hideLoadingDialog()
                // The Base64 privateKey is decoded to raw bytes and written to storePath.
                FileWriteUtils.writeBytesToFile(
                    AppConfig.storePath,
                    Base64.decode(it.privateKey)
                )
                // The key is read back from the file just written, so the in-memory key matches
                // what is stored.
                AppConfig.privateKey =
                    CertKeyReader.readPrivateKey(AppConfig.storePath)
                context?.let { it1 ->
                    ToastUtil.showCenteredToast(
                        it1,
                        "证书重新下载完毕，请重试"
                    )
                }
            },
                ErrorConsumer(viewModel!!.uc)
            )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as android.app.Activity
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout id comes from initContentView; attachToParent is false because the fragment
        // manager adds the returned root itself.
        val viewDataBinding = DataBindingUtil.inflate<V>(
            inflater,
            initContentView(inflater, container, savedInstanceState),
            container,
            false
        )
        binding = viewDataBinding
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the refresh and load-more listeners so the layout keeps no callbacks into this
        // fragment.
        smartRefreshLayout?.run {
            this.setOnRefreshListener(null)
            this.setOnLoadMoreListener(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerRxBus at the end of onViewCreated.
        viewModel?.removeRxBus()
        hideLoadingDialog()
        binding?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDialog = LoadingDialog(context)
        // initView runs before the ViewModel is bound, so viewModel is still null there; initData
        // and initViewObservable run after and can use it.
        initView()
        initViewDataBinding()
        registorUIChangeLiveDataCallBack()
        initData()
        initViewObservable()
        viewModel!!.registerRxBus()
    }

    /**
     * 注入绑定
     */
    @JvmOverloads
    fun refreshLayout() {
        // Sets the same ViewModel on the binding variable again; nothing happens while viewModel
        // is null.
        viewModel?.run {
            binding?.setVariable(
                viewModelId,
                this
            )
        }
    }

    /**
     * 显示加载对话框
     */
    fun showLoadingDialog() {
        // The isShowing check stops a second show from stacking on a visible dialog.
        if (mDialog != null && !mDialog!!.isShowing) {
            mDialog!!.show()
        }
    }

    /**
     * 弹出Toast
     *
     * @param id
     */
    fun showToast(id: Int) {
        // Uses the application context, so the toast does not depend on this activity's lifetime,
        // but activity!! still requires attachment.
        ToastUtil.showCenteredToast(activity!!.applicationContext, getString(id))
    }

    fun showToast(msg: String) {
        ToastUtil.showCenteredToast(activity!!.applicationContext, msg)
    }

    /**
     * 关闭对话框
     */
    fun hideLoadingDialog() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    override fun initParam() {
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initViewObservable() {
    }

    /**
     * 结束刷新状态。
     *
     * @param isSuccess 刷新或加载更多是否成功
     */
    fun finishBase(isSuccess: Boolean) {
        smartRefreshLayout?.run {
            // Only the operation matching the current state ends: Refreshing finishes the refresh,
            // Loading finishes the load-more, any other state does nothing.
            if (this.state == RefreshState.Refreshing) {
                finishBaseRefresh(isSuccess)
            } else if (smartRefreshLayout?.state == RefreshState.Loading) {
                finishBaseLoadMore(isSuccess)
            }
        }
    }

    fun getColors(colorRes: Int): Int {
        return resources.getColor(colorRes)
    }

    fun clearRecyclerItemDecoration(recyclerView: RecyclerView) {
        // Removes from the last index down so remaining indexes do not shift; with 3 decorations
        // it removes 2, then 1, then 0.
        val count: Int = recyclerView.itemDecorationCount
        var i = count - 1
        while (i >= 0) {
            recyclerView.removeItemDecorationAt(i)
            --i
        }
    }

    fun startActivity(clz: Class<*>?) {
        startActivity(Intent(context, clz))
    }

    fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(context, clz)
        // Extras are added only when a Bundle is given.
        bundle?.run { intent.putExtras(bundle) }
        startActivity(intent)
    }

    fun <T : ViewModel?> createViewModel(fragment: Fragment, cls: Class<*>): T {
        return ViewModelProviders.of(fragment).get(cls as Class<T>)
    }

    fun toActivity(intent: Intent) {
        // Starts through the context, so nothing happens when the fragment is detached.
        context?.startActivity(intent)
    }

    val isBackPressed: Boolean
        get() = false

    /**
     * Does nothing for a null adapter; a non-null one must be a BaseQuickAdapter or the cast
     * throws. The tip text is replaced only when msg is non-null.
     */
    fun setRecyclerViewNullLayout(adapter: Any?, msg: String?) {
        adapter?.let {
            val nullLayout: View =
                LayoutInflater.from(activity!!).inflate(R.layout.null_show_layout, null, false)
            msg?.let {
                val nullTip: TextView = nullLayout.findViewById<TextView>(R.id.null_show_tip)!!
                nullTip.text = msg
            }
            (adapter as BaseQuickAdapter<*, *>).setEmptyView(nullLayout)
        }
    }

    fun loge(str: String) {
    }

    fun setOnAvoidDoubleClickListener(view: View, clickListenerOn: View.OnClickListener) {
        // throttleFirst passes the first click and drops others within 500 ms; clicks at 0, 200
        // and 600 ms fire at 0 and 600. The listener receives a null View.
        view.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer<Unit> { clickListenerOn.onClick(null) })
    }

    /**
     * Extension form lets callers write view.setOnAvoidDoubleClickListener(listener); the JvmName
     * keeps its JVM signature apart from the two-argument member.
     */
    @JvmName("setOnAvoidDoubleClickListenerOn")
    fun View.setOnAvoidDoubleClickListener(clickListenerOn: View.OnClickListener) =
        this@ViewModelBaseFragment.setOnAvoidDoubleClickListener(this, clickListenerOn)

    /**
     * The bundle defaults to null, so toActivity(clazz) opens the class without extras.
     */
    @JvmOverloads
    fun toActivity(clazz: Class<*>, bundle: Bundle? = null) {
        startActivity(clazz, bundle)
    }

}
