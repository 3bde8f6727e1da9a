/*
 * Hosts the rate configuration screen, where a BottomBar switches between a rate fragment and a
 * purchasing fragment inside frame_layout. setContentView inflates the layout, copies the intent's
 * id and "my" extras into public fields, then registers both tabs with their labels and icon pairs
 * before build().
 */
package com.welmebex.ep.ui.activity

import androidx.appcompat.widget.Toolbar
import com.welmebex.ep.R
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPPurchasingFragment
import com.welmebex.ep.ui.fragment.EPRateFragment
import com.welmebex.ep.ui.view.dialog.BottomBar

class EPRateConfigurationActivity : BaseActivity() {
    var isMyConfiguration : Boolean? = null
    var id : String? = null
    override fun initActionBar() {
        //找到并设置标题栏
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //添加默认的返回图标
        supportActionBar?.setHomeButtonEnabled(true) //设置返回键可用
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundResource(R.color.light_white)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_ep_rate_configuration)
        // Without extras both fields stay null; with extras, a missing id key gives null and a
        // missing my flag gives false.
        if (intent.extras != null) {
            id = intent.getStringExtra("id")
            isMyConfiguration = intent.getBooleanExtra("my", false)
        }
        findViewById<BottomBar>(R.id.bottom_bar)!!
            .setContainerId(R.id.frame_layout)
            .setColors("#5F6369", "#FFA457")
            .addItem(EPRateFragment::class.java, getString(R.string.rate_configuration), R.mipmap.ic_rate_false, R.mipmap.ic_rate_true)
            .addItem(EPPurchasingFragment::class.java, getString(R.string.purchasing_configuration), R.mipmap.ic_procurement_false, R.mipmap.ic_procurement_true)
            .build()
    }
}
