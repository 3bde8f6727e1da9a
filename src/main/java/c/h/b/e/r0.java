package c.h.b.e;

import android.widget.RatingBar;

import androidx.annotation.CheckResult;

/**
 * RatingBar entry points. a() forwards to s0 and b() forwards to t0.
 */
public final class r0 {
    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<t> a(@l.b.a.d_2 RatingBar bar) {
        return s0.a(bar);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<Float> b(@l.b.a.d_2 RatingBar bar) {
        return t0.a(bar);
    }
}
