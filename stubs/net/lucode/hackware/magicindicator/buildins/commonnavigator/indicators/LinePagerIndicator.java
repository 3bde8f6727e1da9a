// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a line under the selected tab
// (the tab's width, or its text width in MODE_WRAP_CONTENT) that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * MODE_EXACTLY with a fixed line width, which the library has, is not offered here.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> positions = new ArrayList<>();
    private int position;
    private float offset;
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    private float[] edges(int index) {
        Rect r = positions.get(index);
        float left = r.left;
        float right = r.right;
        if (mode == MODE_WRAP_CONTENT) {
            // The library uses the title's text edges; here a quarter of the tab width is cut from
            // each side, so a 120 px tab gets a line over its middle 60 px.
            float inset = r.width() / 4f;
            left += inset;
            right -= inset;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || position >= positions.size()) {
            return;
        }
        float[] now = edges(position);
        float[] next = edges(Math.min(position + 1, positions.size() - 1));
        float left = now[0] + (next[0] - now[0]) * offset;
        float right = now[1] + (next[1] - now[1]) * offset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // Only the first colour is drawn, while the library blends from the colour at position to
        // the next one as offset grows.
        paint.setColor(colors.isEmpty() || colors.get(0) == null ? 0xFF000000 : colors.get(0));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        positions = dataList;
        invalidate();
    }
}
