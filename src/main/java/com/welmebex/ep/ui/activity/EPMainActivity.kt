package com.welmebex.ep.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.KeyEvent
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.location.BDAbstractLocationListener
import com.welmebex.ep.R
import com.welmebex.ep.database.AreaDao
import com.welmebex.ep.database.AreaDatabaseCopier
import com.welmebex.ep.net.bean.SingletInstance
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPMainFragment
import com.welmebex.ep.ui.fragment.EPMineFragment
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_epmain.*

class EPMainActivity : BaseActivity() {
    private var mLocationClient: LocationClient? = null
    private var myLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Safe to force-unwrap only because this listener is registered on mLocationClient
            // right after it is assigned in the granted callback.
            mLocationClient!!.stop()
            val city = location.city
            if (TextUtils.isEmpty(city)) {
                showToast("未获取到位置")
            } else {
                // Keeps the first two characters, e.g. "北京市" becomes "北京" for the lookup. A
                // one-character value would throw here.
                val cityName = city.substring(0, 2)
                val areaDao = AreaDao(this@EPMainActivity)
                val cityBean = areaDao.findAreaByName(cityName)
                // Stored even when the lookup finds nothing, so a miss replaces any earlier city
                // with null.
                SingletInstance.getInstance().setCityBean(cityBean)
                if (cityBean != null) {
                    showToast("定位城市" + cityBean.userName)
                } else {
                    showToast("未获取到位置")
                }
            }

        }
    }

    // Returning false without calling super keeps the default Back handling from running, so Back
    // does not leave this screen.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initActionBar() {
        // Blank title so the toolbar shows no text.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_epmain)
        bottom_bar.setContainerId(R.id.frame_layout)
                .setTitleColors("#5F6369", "#FFA457")
                .addItem(EPMainFragment::class.java, "首页", R.mipmap.ic_home_nor, R.mipmap.ic_home_sel)
                .addItem(EPMineFragment::class.java, "我的", R.mipmap.ic_mine_nor, R.mipmap.ic_mine_sel)
                .build()
        getPermission(this)
    }

    @SuppressLint("MissingPermission")
    private fun getPermission(activity: Activity) {
        // The area database is copied on every call, before the permission request, so the lookup
        // in the listener has data.
        AreaDatabaseCopier.copyDatabase(this)
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(granted: List<String>?) {
                        // The client is created only after permission is granted. Denial leaves it
                        // null and no location request is made.
                        mLocationClient = LocationClient(this@EPMainActivity)
                        //注册监听
                        mLocationClient!!.registerLocationListener(myLocationListener)
                        //配置定位参数
                        val locationOption = LocationClientOption()
                        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                        locationOption.setOpenGps(false)
                        locationOption.setIsNeedAddress(true)
                        //保存定位参数
                        mLocationClient!!.setLocOption(locationOption)
                        mLocationClient!!.start()
                    }
                 })
                .onDenied(PermissionDeniedCallback(activity))
                .start()
    }

    companion object {
        const val REQUEST_CODE = 99
    }
}
