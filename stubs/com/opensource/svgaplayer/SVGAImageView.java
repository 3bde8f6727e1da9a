/*
 * Stand-in for SVGAPlayer's SVGAImageView (the library is not served): an ImageView that shows its
 * drawable and cycles it (a level animation) while started; no .svga file is parsed.
 */
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        stopAnimation();
        // Pulses the view's alpha between 1 and 0.3 each second, whereas the library plays the
        // loaded SVGA frames.
        animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> setAlpha((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setAlpha(1f);
    }
}
