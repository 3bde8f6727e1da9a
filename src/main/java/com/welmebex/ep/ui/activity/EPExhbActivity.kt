/*
 * Hosts the purchasing activity screen: it inflates a frame layout and replaces its content with a
 * new EPExhbFragment.
 */
package com.welmebex.ep.ui.activity

import com.welmebex.ep.R
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPExhbFragment

/**
 * 采购活动：EPExhbFragment 自带状态栏标题，取宿主 BaseActivity 的状态栏高度
 */
class EPExhbActivity : BaseActivity() {
    override fun setContentView() {
        setContentView(R.layout.activity_epexhb)
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, EPExhbFragment.newInstance())
            .commit()
    }
}
