/*
 * Base ViewModel that screens extend to send UI commands (loading dialog, navigation, finish,
 * back) to their view as single-shot events, and to track Rx subscriptions until the ViewModel is
 * cleared. Subclasses call showLoading, startActivity and the other helpers, which post into the
 * lazily created events held by uc. The view observes those events. Subscriptions reach the shared
 * CompositeDisposable through accept or addSubscribe, and onCleared disposes them all. The
 * createBody helpers turn beans, lists, maps or files into OkHttp request bodies.
 */
package com.welmebex.ep.ui.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.welmebex.ep.bus.SingleLiveEvent
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

open class BaseViewModel @JvmOverloads constructor(application: Application) : AndroidViewModel(application),IBaseViewModel,Consumer<Disposable?> {
    private val TAG=javaClass.simpleName
    /**
     * DefUi  UI事件观察者
     */
    var uc: UIChangeLiveData = UIChangeLiveData()

    // 弱引用持有
    private var lifecycle: WeakReference<LifecycleProvider<*>>?=null

    /**
     * Lets this ViewModel be passed wherever a Consumer<Disposable> is expected, so each
     * subscription it receives is tracked and disposed in onCleared.
     */
    override fun accept(disposable: Disposable?) {
        addSubscribe(disposable)
    }

    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    protected var mGson = Gson()

    /**
     * The disposable must be non-null, or the !! throws. Once onCleared has disposed the
     * composite, RxJava disposes anything added afterwards right away.
     */
    protected fun addSubscribe(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable!!)
    }


    override fun onCreate() {

    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {

    }

    override fun registerRxBus() {

    }

    override fun removeRxBus() {

    }
    fun logi(str: String){
    }
    fun loge(str: String){
    }
    /**
     * 注入RxLifecycle生命周期
     */
    fun injectLifecycleProvider(lifecycle: LifecycleProvider<*>) {
        this.lifecycle = WeakReference(lifecycle)
    }

    /**
     * Precondition: injectLifecycleProvider must have been called and the provider must still be
     * reachable, otherwise one of the !! throws.
     */
    fun getLifecycleProvider(): LifecycleProvider<*> {
        return lifecycle!!.get()!!
    }

    fun getTAG(): String {
        return TAG
    }
    /**
     * Cancels every subscription gathered through accept or addSubscribe when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.dispose()
        }
    }

    /**
     * 显示dialog
     */
    @JvmOverloads fun showLoading(title: String = "请稍后...") {
        // postValue can be called from any thread; the value is delivered on the main thread.
        uc!!.showDialogEvent!!.postValue(title)
    }

    /**
     * 关闭dialog
     */
    fun dismissLoading() {
        uc!!.dismissDialogEvent!!.call()
    }

    /**
     * ui改变
     */
    inner class UIChangeLiveData : SingleLiveEvent<Any>() {
        /**
         * 显示dialog
         */
        var showDialogEvent: SingleLiveEvent<String>?= null
            get() {
                // Storing the result back into field makes every later read return the same
                // instance, so posters and observers share one event. The other event getters
                // below work the same way.
                field = createLiveData(field)
                return field
            }
            private set
        /**
         * 加载失败，需要关闭dialog
         */
        var dismissDialogErrorEvent: SingleLiveEvent<Void>?= null
            get() {
                field = createLiveData(field)
                return field
            }
            private set

        /**
         * 关闭dialog
         */
        var dismissDialogEvent: SingleLiveEvent<Void>? = null
            get() {
                field = createLiveData(field)
                return field
            }
            private set

        /**
         * 下载key
         */
        var downloadPrivateKey: SingleLiveEvent<Void>? = null
            get() {
                field = createLiveData(field)
                return field
            }
            private set

        /**
         * 按类名启动页面
         */
        var startContainerActivityEvent: SingleLiveEvent<Map<String, Any>>?= null
            get() {
                field = createLiveData(field)
                return field
            }
            private set

        /**
         * 按Class启动页面
         */
        var startActivityEvent: SingleLiveEvent<Map<String, Any>>?= null
            get() {
                field= createLiveData(field)
                return field
            }
            private set
        var finishEvent: SingleLiveEvent<Void>?= null
            get() {
                field = createLiveData(field)
                return field
            }
            private set

        var onBackPressedEvent: SingleLiveEvent<Void>? = null
            get() {
                field= createLiveData(field)
                return field
            }
            private set

        /**
         * Returns the given event unchanged when it exists; otherwise it returns a new, empty
         * SingleLiveEvent.
         */
        private fun <T> createLiveData(liveData: SingleLiveEvent<T>?): SingleLiveEvent<T> {
            var liveData = liveData
            if (liveData == null) {
                liveData = SingleLiveEvent()
            }
            return liveData
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
            super.observe(owner, observer)
        }

    }

    /**
     * Keys for the navigation maps. The view must read them with these same values, and because
     * they are var, changing one changes both sides.
     */
    object ParameterField {
        var classKey = "CLASS"
        var canonicalNameKey = "CANONICAL_NAME"
        var bundleKey = "BUNDLE"
    }


    fun finish() {
        uc!!.finishEvent!!.call()
    }

    fun onBackPressed() {
        uc!!.onBackPressedEvent!!.call()
    }

    /**
     * @param clz 所跳转的目的Activity类
     */
    @JvmOverloads fun startActivity(clz: Class<*>, bundle: Bundle? = null) {
        // For example, startActivity(Foo::class.java) posts {"CLASS": Foo::class.java}. A BUNDLE
        // entry is added only when a bundle is passed.
        val params = HashMap<String, Any>()
        params[ParameterField.classKey] = clz
        if (bundle != null) {
            params[ParameterField.bundleKey] = bundle
        }
        uc!!.startActivityEvent!!.postValue(params)
    }

    /**
     * @param clz 所跳转的目的Activity类
     */
    @JvmOverloads fun toActivity(clz: Class<*>, bundle: Bundle? = null) {
        val params = HashMap<String, Any>()
        params[ParameterField.classKey] = clz
        if (bundle != null) {
            params[ParameterField.bundleKey] = bundle
        }
        uc!!.startActivityEvent!!.postValue(params)
    }

    /**
     * 跳转页面
     *
     * @param canonicalName 包名 + 类名
     * @param bundle    跳转所携带的信息
     */
    @JvmOverloads fun startContainerActivity(canonicalName: String, bundle: Bundle? = null) {
        // The target is identified by its name string under CANONICAL_NAME instead of a Class
        // object, and it goes out on startContainerActivityEvent.
        val params = HashMap<String, Any>()
        params[ParameterField.canonicalNameKey] = canonicalName
        if (bundle != null) {
            params[ParameterField.bundleKey] = bundle
        }
        uc!!.startContainerActivityEvent!!.postValue(params)
    }

    protected fun createBody(bean: Any?): RequestBody {
        // Gson serializes the bean (or null) into a JSON body with the type application/json;
        // charset=utf-8.
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), mGson.toJson(bean))
    }

    protected fun createBody(idList: List<Int>): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), mGson.toJson(idList))
    }

    protected fun createBody(map: Map<String, Any>): RequestBody {
        // Uses org.json instead of Gson, so the map's values are written according to JSONObject's
        // own conversion rules.
        val jsonObject = JSONObject(map)
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
    }

    protected fun createBody(file: File?): MultipartBody.Part {
        // A null file throws here. The file is sent as a raw octet-stream in a multipart part
        // named file_key_1, with the file's own name as the filename.
        val body: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file!!)
        return MultipartBody.Part.createFormData("file_key_1", file.getName(), body)
    }
}
