package c.h.b.e;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;

public final class y0 {
    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<o1> a(@l.b.a.d_2 SeekBar bar) {
        return z0.a(bar);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<Integer> b(@l.b.a.d_2 SeekBar bar) {
        return a1.a(bar);
    }

    /**
     * b(), c() and d() share the return type c.h.b.a<Integer> and differ only in which a1 method
     * they call, so the compiler cannot catch a swap.
     */
    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<Integer> c(@l.b.a.d_2 SeekBar bar) {
        return a1.b(bar);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<Integer> d(@l.b.a.d_2 SeekBar bar) {
        return a1.c(bar);
    }
}
