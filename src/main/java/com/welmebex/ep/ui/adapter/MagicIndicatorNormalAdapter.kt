/*
 * Builds the tab titles and the underline indicator for a tab strip tied to a ViewPager. Each
 * title shows one entry of mTitlesArrays, and tapping it moves the pager to that index. getCount
 * reads the list size, so setTitles must be used to swap the list, because it also tells the
 * navigator to rebuild its titles.
 */
package com.welmebex.ep.ui.adapter

import android.content.Context
import android.graphics.Typeface
import androidx.viewpager.widget.ViewPager
import com.welmebex.ep.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class MagicIndicatorNormalAdapter(var context: Context, var mTitlesArrays: ArrayList<String>, var viewPager: ViewPager) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return mTitlesArrays.size
    }

    /**
     * The colour-changing title is wrapped in a badge container, and the wrapper is what gets
     * returned. The `!!` throws if the navigator passes a null context. index must lie within
     * mTitlesArrays, or the lookup throws.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)

        val simplePagerTitleView = ColorTransitionPagerTitleView(context)
        simplePagerTitleView.normalColor = context?.resources?.getColor(R.color.tip_color)!!
        simplePagerTitleView.selectedColor = context?.resources?.getColor(R.color.color_FFA457)!!
        simplePagerTitleView.text = mTitlesArrays[index]
        simplePagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The click handler captures this title's index, so tapping the third title (index 2) sets
        // currentItem to 2.
        simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
        badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_WRAP_CONTENT makes the underline as wide as the title content rather than the whole
        // tab.
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.setColors(context?.resources?.getColor(R.color.color_FFA457))
        return indicator
    }

    /**
     * Replaces the list reference, not its contents, then notifies the navigator so it asks for
     * the count and titles again.
     */
    fun setTitles(titles: ArrayList<String>) {
        mTitlesArrays = titles
        notifyDataSetChanged()
    }

}
