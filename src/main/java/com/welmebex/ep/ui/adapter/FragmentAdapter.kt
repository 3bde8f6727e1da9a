/*
 * Serves a ViewPager from a fragment list: each position returns the fragment at that index, and
 * the page count is the list size.
 */
package com.welmebex.ep.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 的页面列表
 */
open class FragmentAdapter(fm: FragmentManager, behavior: Int, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
