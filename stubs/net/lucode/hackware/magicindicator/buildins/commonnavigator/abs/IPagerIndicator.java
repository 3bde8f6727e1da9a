// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the mark under the selected tab;
// it gets the tabs' bounds (left, top, right, bottom of each title) from the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The library passes PositionData here, which also holds text edges.
     */
    void onPositionDataProvide(List<Rect> dataList);
}
