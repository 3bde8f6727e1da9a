/*
 * Checks that MagicIndicatorNormalAdapter, given three titles and a ViewPager, builds tabs that
 * move the pager when tapped and recolor when the pager moves. A plain Activity holds the
 * indicator and a three-page pager in a LinearLayout. ViewPagerHelper.bind forwards the pager's
 * page changes to the indicator, so the colors are checked in both directions.
 */
package com.welmebex.ep.ui.adapter;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welmebex.ep.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorNormalAdapterTest {

    /**
     * Each entry in the title container is a BadgePagerTitleView wrapping the TextView whose color
     * is checked. The cast fails if the adapter builds another view type.
     */
    private static TextView title(CommonNavigator navigator, int index) {
        return (TextView) ((BadgePagerTitleView) navigator.getTitleContainer().getChildAt(index)).getInnerPagerTitleView();
    }

    /** Tapping a tab turns the pager to its page, and the highlighted tab follows the pager. */
    @Test
    public void tabsSwitchAndFollowThePager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter of empty pages. Its count of 3 matches the three titles.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(indicator);
        root.addView(pager);
        activity.setContentView(root);

        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new MagicIndicatorNormalAdapter(activity, new ArrayList<>(Arrays.asList("全部", "未支付", "已支付")), pager));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        // Both colors are read from resources, so a change to the theme values does not break the
        // test.
        int selected = activity.getResources().getColor(R.color.color_FFA457);
        int normal = activity.getResources().getColor(R.color.tip_color);
        // Page 0 is current at first, so tab 0 starts highlighted.
        assertEquals(selected, title(navigator, 0).getCurrentTextColor());

        // Tapping tab 2 must set the pager to item 2 and swap the highlight from tab 0 to tab 2.
        tap(title(navigator, 2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected, title(navigator, 2).getCurrentTextColor());
        assertEquals(normal, title(navigator, 0).getCurrentTextColor());

        // Moving the pager directly must move the highlight through the binding.
        pager.setCurrentItem(1);
        assertEquals(selected, title(navigator, 1).getCurrentTextColor());
        assertEquals(normal, title(navigator, 2).getCurrentTextColor());
    }
}
