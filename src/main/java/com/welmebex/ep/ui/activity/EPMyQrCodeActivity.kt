/*
 * Shows the user's QR codes on two titled tabs and can save the visible layout as a PNG image. On
 * setup, the activity asks the view model for QR code info and shows a loading dialog. When the
 * info arrives, initFragment creates one page per title, and initMagicIndicator links the tab
 * strip to the pager. Saving goes through getPermission, then saveCode, then saveView, then
 * viewConversionBitmap. shareHideView hides the toolbar, the indicator and the fragments' own
 * views for the capture, then shows them again afterwards.
 */
package com.welmebex.ep.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.FileUtils
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.CacheDir
import com.welmebex.ep.databinding.ActivityMyQrCodeBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.adapter.FragmentTitleAdapter
import com.welmebex.ep.ui.adapter.MagicIndicatorNormalAdapter
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.fragment.EPMyQrCodeFragment
import com.welmebex.ep.viewmodel.EPMyQrCodeViewModel
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_my_qr_code.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class EPMyQrCodeActivity : ViewModelBaseActivity<ActivityMyQrCodeBinding, EPMyQrCodeViewModel>() {
    /**
     * Filled by initFragment in title order. shareHideView casts every entry to
     * EPMyQrCodeFragment, so it must hold only that type.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Assigned in initViewObservable before the request starts, so initFragment and
     * initMagicIndicator can read it once data arrives.
     */
    private lateinit var titles: ArrayList<String>
    private var qrCodeInfo: Beans.QrCodeDownloadUrlInfo? = null
    override fun initViewModel(): EPMyQrCodeViewModel? {
        val factory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory).get(EPMyQrCodeViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_qr_code
    }
    override fun initVariableId(): Int {
        return BR.QrCodeViewModel
    }



    override fun initActionBar() {
        setSupportActionBar(toolbar)
        toolbar_title.text = getString(R.string.mine_code_my)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setHomeButtonEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        titles = arrayListOf(
            getString(R.string.string_merchants),
            getString(R.string.string_partner)
        )
        // The dialog opened here is closed only in the mDataEvent observer below.
        viewModel?.let {
            showLoadingDialog()
            it.getQrCodeDownloadUrl()
        }
        // Every emission rebuilds the pages from the received info.
        viewModel?.mDataEvent?.observe(this, Observer { qrCodeInfo ->
            hideLoadingDialog()
            this.initFragment(qrCodeInfo)
        })
    }

    private fun initFragment(qrCodeInfo: Beans.QrCodeDownloadUrlInfo?) {
        toolbar.setBackgroundResource(R.color.light_white)
        //创建fragment
        val pays = arrayOf("0", "1")
        for (i in titles.indices) {
            // The !! throws NullPointerException if the emitted info is null.
            fragments.add(EPMyQrCodeFragment.newInstance(pays[i], qrCodeInfo!!))
        }
        // With this behavior, only the currently shown page is moved to the resumed state.
        my_qr_code_view_pager.adapter = FragmentTitleAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles)
        // A limit of 2 keeps every page of this two-page pager created while the user swipes.
        my_qr_code_view_pager.offscreenPageLimit = 2
        initMagicIndicator()


    }

    //MagicIndicator的初始化配置
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        //顺序请注意：1,必须在MagicIndicator的commonNavigator方法调用之前调用
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter =
            MagicIndicatorNormalAdapter(this, titles, my_qr_code_view_pager)
        //2,调用MagicIndicator的setNavigator方法
        my_qr_code_indicator.navigator = commonNavigator
        //3,设置分割线
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        //4,刚打开Indicator时，默认选中位置，并调用ViewPagerHelper.bind()
        commonNavigator.onPageSelected(0)
        // Keeps tab selection and pager scrolling in sync in both directions.
        ViewPagerHelper.bind(my_qr_code_indicator, my_qr_code_view_pager)
    }

    /**
     * saveCode runs only from the granted callback. Denial only shows a toast.
     */
    @SuppressLint("MissingPermission")
    fun getPermission() {
        AndPermission
            .with(this)
            .runtime()
            .permission(Permission.Group.STORAGE)
            .onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>?) {
                    saveCode()
                }
            })
            .onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>?) {
                    showToast("没有权限,请先获取手机存储权限")
                }
            })
            .start()
    }



    /**
     * Toggles the chrome and forwards the flag to each page, so the saved image contains only the
     * QR content.
     */
    fun shareHideView(isShow: Boolean) {
        if (isShow) {
            my_qr_code_indicator.visibility = View.VISIBLE
            toolbar.visibility = View.VISIBLE
        } else {
            my_qr_code_indicator.visibility = View.GONE
            toolbar.visibility = View.GONE
        }
        for (fragment in fragments) {
            val epMyQrCodeFragment = fragment as EPMyQrCodeFragment
            epMyQrCodeFragment.shareHideView(isShow)
        }
    }


    private fun saveCode() {
        // Chrome is hidden before the capture and restored in both branches below.
        shareHideView(false)
        // Milliseconds since the epoch, so saves made at different moments get different names.
        val fileName = Date().time.toString() + ".png" // 文件名
        if (FileUtils.createOrExistsDir(CacheDir.dirPath)) {
            // dirPath is joined directly to the name, so it must end with a path separator.
            saveView(my_qr_code_layout, CacheDir.dirPath + fileName)
            shareHideView(true)
            showToast("保存图片成功")
        } else {
            shareHideView(true)
            showToast("请先打开手机存储权限")
        }
    }

    private fun saveView(view: View, filePath: String) {
        val wm = windowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val widthPixels = dm.widthPixels
        val heightPixels = dm.heightPixels
        //布局位置
        view.layout(0, 0, widthPixels, heightPixels)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            widthPixels,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            heightPixels,
            View.MeasureSpec.AT_MOST
        )
        //向控件布局
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true //启用绘图缓存
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        view.setDrawingCacheBackgroundColor(Color.WHITE)
        val bitmap = viewConversionBitmap(view)

        val file = File(filePath)
        val fos = FileOutputStream(file)
        // PNG is lossless, so the quality value 90 has no effect for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
        fos.flush()
        fos.close()
        view.destroyDrawingCache()
        // 通知媒体库扫描新图片
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        sendBroadcast(intent)
    }

    private fun viewConversionBitmap(v: View): Bitmap {
        // Uses the size from the last layout call in saveView.
        val w: Int = v.width
        val h: Int = v.height
        loge("width: $w height: $h")
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // Painting white first makes transparent parts of the view come out white instead of
        // clear.
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }
}
