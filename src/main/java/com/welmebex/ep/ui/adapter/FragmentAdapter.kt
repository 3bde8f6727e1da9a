package com.welmebex.ep.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentAdapter(fm: FragmentManager, behavior: Int, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm, behavior) {
    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
