/*
 * Draws one line of centred text and hides everything right of a moving edge, so the text is
 * revealed from left to right, restarting every two seconds. onDraw paints the text into an
 * offscreen layer and then erases the rectangle from shadeStart to the right edge. startAnimation
 * runs an endless ValueAnimator from 0 to the measured width that feeds setStartShade, which
 * stores the edge and asks for a redraw. Measuring starts the animation again and detaching stops
 * it. Text, size and colour are read once from attributes.
 */
package com.garbemex.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.welmebex.ep.R;
import com.garbemex.common.util.DensityUtils;

public class SpreadTextView extends View {

    private Context context;

    private Paint paint;
    private Xfermode clearXfermode;
    private Rect textBounds;

    private String text;

    private int textColor;
    private int textSize;
    /**
     * X position in pixels where erasing begins: 0 hides all the text, the measured width shows
     * all of it.
     */
    private int shadeStart;

    private ValueAnimator animator;

    public SpreadTextView(Context context) {
        this(context, null);
    }

    public SpreadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // readAttributes must run first because initPaint copies textColor and textSize into the
        // paint.
        readAttributes(attrs, defStyleAttr);
        initPaint();
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SpreadTextView, defStyleAttr, 0);

        text = typedArray.getString(R.styleable.SpreadTextView_spread_text_value);

        textSize = typedArray.getDimensionPixelSize(R.styleable.SpreadTextView_spread_text_size,
                DensityUtils.toPixels(getContext(), 14.0F));

        // White when the attribute is absent.
        textColor = typedArray.getColor(R.styleable.SpreadTextView_spread_text_color,
                Color.parseColor("#FFFFFF"));

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the dimensions computed by super with this view's own rules.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // Each measure pass cancels and rebuilds the animator so its range matches the newly
        // measured width, restarting the sweep from 0.
        startAnimation();
    }

    /**
     * EXACTLY and UNSPECIFIED return the spec size; AT_MOST returns padding plus the text's bounds
     * width, e.g. padding 8 and 8 with a 60px-wide text gives 76, and this is not limited by the
     * spec size.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = getPaddingLeft() + getPaddingRight();
                if (text != null && !text.isEmpty()) {
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    result += textBounds.width();
                }
                break;

            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            default:
                result = getPaddingLeft() + getPaddingRight();
                break;
        }

        return result;
    }

    /**
     * Same rules as measureWidth; getTextBounds gives the tight height of the drawn glyphs rather
     * than the font's full line height.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;

            case MeasureSpec.AT_MOST:
                result = getPaddingTop() + getPaddingBottom();
                if (text != null && !text.isEmpty()) {
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    result += textBounds.height();
                }
                break;

            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;

            default:
                result = getPaddingTop() + getPaddingBottom();
                break;
        }

        return result;
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        paint.setStyle(Paint.Style.FILL);

        // CLEAR zeroes every destination pixel it covers whatever the paint colour, so the red set
        // in onDraw never appears.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        textBounds = new Rect();

        // Starting at 0 keeps the text fully erased until the animator moves the edge.
        shadeStart = 0;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (text != null && !text.isEmpty()) {

            // The offscreen layer limits the CLEAR rectangle to the text drawn in this layer,
            // leaving whatever lies beneath the view untouched.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
                    Canvas.ALL_SAVE_FLAG);

            // The colour is set again because the previous draw left the paint red.
            paint.setColor(textColor);

            paint.setTextAlign(Paint.Align.LEFT);
            paint.getTextBounds(text, 0, text.length(), textBounds);

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the font's top-to-bottom box vertically; e.g. height 40, top -30, bottom 8
            // gives (40 - 8 - 30) / 2 + 30 = 31, so the box spans 1 to 39.
            int bestBaseLine = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            // The x start places the text bounds' width in the middle of the measured width.
            canvas.drawText(text,
                    getMeasuredWidth() / 2 - textBounds.width() / 2,
                    bestBaseLine, paint);


            //open clear
            paint.setXfermode(clearXfermode);
            paint.setColor(Color.RED);

            // Erases from the animated edge to the right side over the full height.
            canvas.drawRect(shadeStart, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

            //close xfermode
            paint.setXfermode(null);

            // Restoring composites the layer, minus the erased part, back onto the view's canvas.
            canvas.restoreToCount(saveCount);

        }
    }

    /**
     * The endless animator would keep this view alive once it leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Only cancels; the animator instance stays and is replaced on the next startAnimation.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }

        // Before the first measure the width is 0, so the edge stays at 0 and the text stays
        // hidden until measuring restarts the animator.
        animator = ValueAnimator.ofInt(0, getMeasuredWidth());
        // Each sweep lasts 2000 ms; RESTART jumps back to 0, hiding the text again at the start of
        // every cycle.
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                setStartShade(animatedValue);
            }
        });

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();

    }

    /**
     * postInvalidate may be called from any thread; no redraw is requested when there is no text
     * to draw.
     */
    public void setStartShade(int startShade) {
        this.shadeStart = startShade;
        if (text != null && !text.isEmpty()) {
            postInvalidate();
        }
    }
}
