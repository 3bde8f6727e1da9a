/*
 * Adds page titles to the fragment pager adapter, read by position from a parallel titles list, so
 * both lists must share the same indexes.
 */
package com.welmebex.ep.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 带标题的 ViewPager 页面列表，标题与页面按位置对应
 */
class FragmentTitleAdapter(
    fm: FragmentManager,
    behavior: Int,
    fragments: ArrayList<Fragment>,
    private val titles: ArrayList<String>
) : FragmentAdapter(fm, behavior, fragments) {

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
