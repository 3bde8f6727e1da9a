// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a text tab whose colour follows
// the selection (the library blends the two colours while swiping; here it switches).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
