/*
 * Draws a row of equal-width tabs, each an icon above a title, and switches fragments in a host
 * container when a tab is tapped. Callers register tabs with addItem, set options with the chained
 * setters, then call build, which loads the icons, creates one fragment per tab and shows the
 * default one. After that, onLayout computes icon rectangles and title positions, onDraw paints
 * them with the selected tab highlighted, and onTouchEvent changes the selection. The context
 * passed to the constructor must be an AppCompatActivity, because fragment transactions are
 * started from its support fragment manager.
 */
package com.welmebex.ep.ui.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends View {
    private Context context;
    private int containerId;
    private int itemCount;
    private int itemWidth;
    private int defaultIndex;
    private int selectedIndex;
    private int textBaseline;
    /**
     * Index of the tab under the current press, or -1 when no press is in progress.
     */
    int touchedIndex = -1;
    /**
     * fragmentClasses, titles and both icon-id lists are parallel lists filled by addItem, so
     * entry i of each describes tab i.
     */
    private List<Class> fragmentClasses = new ArrayList();
    private List<String> titles = new ArrayList();
    private List<Integer> normalIconIds = new ArrayList();
    private List<Integer> selectedIconIds = new ArrayList();
    private List<Fragment> fragments = new ArrayList();
    private Paint paint = new Paint();
    /**
     * Filled by build from the icon ids, with one bitmap per tab.
     */
    private List<Bitmap> normalIcons = new ArrayList();
    private List<Bitmap> selectedIcons = new ArrayList();
    /**
     * Allocated in build and updated in place by layoutItems on each layout pass.
     */
    private List<Rect> iconRects = new ArrayList();

    private Fragment currentFragment;
    private int normalTextColor = Color.parseColor("#999999");
    private int selectedTextColor = Color.parseColor("#ff5d5e");
    /**
     * The sizes below are in dp and are converted to pixels in layoutItems, so changes take effect
     * on the next layout.
     */
    private int titleSize = 10;
    private int iconWidth = 20;
    private int iconHeight = 20;
    private int titleIconMargin = 5;
    /**
     * Left x of each title, rebuilt by layoutItems so that each title sits centred in its column.
     */
    private List<Integer> titleXs = new ArrayList();

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private Bitmap getBitmap(int resId) {
        // The resource must resolve to a BitmapDrawable, otherwise the cast throws
        // ClassCastException.
        return ((BitmapDrawable) context.getResources().getDrawable(resId)).getBitmap();
    }

    /**
     * Items are equal-width columns. For example, width 1080 with 4 items gives itemWidth 270, so
     * x=600 maps to index 2. The leftover pixels at the right edge belong to the last item.
     * itemWidth is only set by layoutItems.
     */
    private int getIndexAt(int x) {
        return Math.min(x / itemWidth, itemCount - 1);
    }

    /**
     * Hides the current fragment, then either shows the target or adds it to the container. Hidden
     * fragments are not removed.
     */
    protected void switchFragment(int index) {
        Fragment fragment = fragments.get(index);
        if (fragment != null) {
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            // A fragment added on an earlier switch is only shown again, not added a second time.
            if (fragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else if (currentFragment != null) {
                transaction.hide(currentFragment).add(containerId, fragment);
            } else {
                transaction.add(containerId, fragment);
            }

            // Recorded here so that the next switch knows which fragment to hide.
            currentFragment = fragment;
            transaction.commit();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount != 0) {
            // Icons are drawn without anti-aliasing and titles with it, so the flag is toggled
            // between the two passes.
            paint.setAntiAlias(false);

            for (int i = 0; i < itemCount; ++i) {
                // The entry at selectedIndex gets the selected icon and text colour. Every other
                // tab uses the normal ones.
                Bitmap icon = i == selectedIndex ? selectedIcons.get(i) : normalIcons.get(i);
                canvas.drawBitmap(icon, null, iconRects.get(i), paint);
            }

            paint.setAntiAlias(true);

            for (int i = 0; i < itemCount; ++i) {
                String title = titles.get(i);
                if (i == selectedIndex) {
                    paint.setColor(selectedTextColor);
                } else {
                    paint.setColor(normalTextColor);
                }

                // All titles share textBaseline, so they line up whatever their own heights are.
                canvas.drawText(title, titleXs.get(i), textBaseline, paint);
            }
        }

        // Top divider line
        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E8E8E8"));
        linePaint.setStyle(Paint.Style.FILL);
        // The line is one pixel tall and spans the full screen width. It is drawn on every frame,
        // even before build.
        canvas.drawRect(0.0F, 0.0F, getResources().getDisplayMetrics().widthPixels, 1.0F, linePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout pass so that positions follow size changes.
        layoutItems();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Actions other than ACTION_DOWN and ACTION_UP are ignored.
        if (action != MotionEvent.ACTION_DOWN) {
            // A tap selects the item only if it is released over the item it started on
            if (action == MotionEvent.ACTION_UP && !(event.getY() < 0.0F)) {
                // Example: with itemWidth 270, a press at x=100 and a release at x=200 both give
                // index 0, so tab 0 is selected. A release at x=300 gives index 1, and nothing
                // changes.
                if (touchedIndex == getIndexAt((int) event.getX())) {
                    switchFragment(touchedIndex);
                    selectedIndex = touchedIndex;
                    invalidate();
                }

                touchedIndex = -1;
            }
        } else {
            touchedIndex = getIndexAt((int) event.getX());
        }

        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later
        // ACTION_UP of the same gesture.
        return true;
    }

    // Computes icon rectangles and title positions for the current size.
    private void layoutItems() {
        // Before build, itemCount is 0 and nothing is positioned.
        if (itemCount != 0) {
            // Integer division leaves any remainder pixels at the right edge; getIndexAt gives them
            // to the last item.
            itemWidth = getWidth() / itemCount;
            int height = getHeight();
            int iconWidthPx = dp2px(iconWidth);
            int iconHeightPx = dp2px(iconHeight);
            // Half of the title margin in dp is used as the gap between icon and text.
            int marginPx = dp2px(titleIconMargin / 2.0F);
            int titleSizePx = dp2px(titleSize);
            paint.setTextSize(titleSizePx);
            Rect bounds = new Rect();
            // Only the first title's height is measured, and it is used for every tab.
            paint.getTextBounds(titles.get(0), 0, titles.get(0).length(), bounds);
            // Centres the block of icon, gap and text vertically. Example: height 150px at density
            // 3 gives icon 60 and gap 8; with a text height of, say, 22, top = (150-60-8-22)/2 =
            // 30 and textBaseline = 150-30 = 120, which leaves roughly 8px between the icon bottom
            // at 90 and the text top.
            int top = (height - iconHeightPx - marginPx - bounds.height()) / 2;
            textBaseline = height - top;
            // Horizontal inset that centres the icon in its column, e.g. (270-60)/2 = 105.
            int iconOffset = (itemWidth - iconWidthPx) / 2;

            for (int i = 0; i < itemCount; ++i) {
                int left = itemWidth * i + iconOffset;
                Rect rect = iconRects.get(i);
                rect.left = left;
                rect.top = top;
                rect.right = left + iconWidthPx;
                rect.bottom = top + iconHeightPx;
            }

            titleXs.clear();
            for (int i = 0; i < itemCount; ++i) {
                String title = titles.get(i);
                paint.getTextBounds(title, 0, title.length(), bounds);
                // Measured per title, so titles of different widths are each centred in their own
                // column.
                titleXs.add((itemWidth - bounds.width()) / 2 + itemWidth * i);
            }
        }
    }

    /**
     * Only records the tab. Nothing is loaded or shown until build.
     */
    public BottomBar addItem(Class fragmentClass, String title, int normalIconId, int selectedIconId) {
        fragmentClasses.add(fragmentClass);
        titles.add(title);
        normalIconIds.add(normalIconId);
        selectedIconIds.add(selectedIconId);
        return this;
    }

    public void build() {
        // The tab count comes from the registered classes at this moment, so addItem calls made
        // after build are not counted.
        itemCount = fragmentClasses.size();

        for (int i = 0; i < itemCount; ++i) {
            Bitmap normalIcon = getBitmap(normalIconIds.get(i));
            normalIcons.add(normalIcon);
            Bitmap selectedIcon = getBitmap(selectedIconIds.get(i));
            selectedIcons.add(selectedIcon);
            Rect rect = new Rect();
            iconRects.add(rect);
            Class fragmentClass = fragmentClasses.get(i);

            try {
                // newInstance needs each fragment class to have an accessible no-argument
                // constructor.
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                fragments.add(fragment);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // defaultIndex is read only here, so setDefaultIndex must be called before build.
        selectedIndex = defaultIndex;
        switchFragment(selectedIndex);
        invalidate();
    }

    public BottomBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public BottomBar setColors(String normalColor, String selectedColor) {
        // Colour strings must use a format accepted by Color.parseColor, which throws
        // IllegalArgumentException for anything else.
        normalTextColor = Color.parseColor(normalColor);
        selectedTextColor = Color.parseColor(selectedColor);
        return this;
    }

    public BottomBar setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        return this;
    }

    public BottomBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    public BottomBar setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    public BottomBar setTitleIconMargin(int titleIconMargin) {
        this.titleIconMargin = titleIconMargin;
        return this;
    }

    public BottomBar setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * Selects and shows tab 1 directly, without a touch, so at least two tabs must exist.
     */
    public void selectSecondItem() {
        selectedIndex = 1;
        switchFragment(1);
        invalidate();
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 2.5dp at density 3 gives 7.5 +
        // 0.5 = 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
