/*
 * Hosts a partner user list screen: setContentView inflates the layout and collects two tab
 * titles, initView puts an EPUserListFragment into the fragment list, and initActionBar makes the
 * toolbar the action bar with an up button, no title text and a light white background.
 */
package com.welmebex.ep.ui.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.welmebex.ep.R
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.fragment.EPUserListFragment

class EPPartnerUserListActivity : BaseActivity() {

    private var mFragmentList : ArrayList<Fragment> = mutableListOf<Fragment>() as ArrayList<Fragment>
    /**
     * As a lateinit property, reading it before setContentView assigns it throws.
     */
    private lateinit var mTitlesArrays : ArrayList<String>
    override fun initView() {
        super.initView()
        mFragmentList.add(EPUserListFragment())
    }

    override fun initActionBar() {
        //找到并设置标题栏
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //添加默认的返回图标
        supportActionBar?.setHomeButtonEnabled(true) //设置返回键可用
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundResource(R.color.light_white)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_partner_user_list_layout)
        mTitlesArrays = arrayOf(
            getString(R.string.recommended_users),
            getString(R.string.salesman_recommendation)
        ).  toCollection(arrayListOf())
    }
}
