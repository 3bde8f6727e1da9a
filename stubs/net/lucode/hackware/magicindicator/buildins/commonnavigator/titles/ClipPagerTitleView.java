// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a text tab drawn in its text colour,
// or in the clip colour while selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private String text = "";
    private int textColor;
    private int clipColor;
    private boolean selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width() + getPaddingLeft() + getPaddingRight();
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour switches all at once on selection, while the library clips the text during a
        // swipe so that only part of it shows in the clip colour.
        paint.setColor(selected ? clipColor : textColor);
        float x = (getWidth() - paint.measureText(text)) / 2;
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

}
