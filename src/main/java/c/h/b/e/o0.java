package c.h.b.e;

import android.widget.RadioGroup;

import androidx.annotation.CheckResult;

public final class o0 {
    /**
     * Unlike b(), the return type here is bounded ? super Integer, so callers hand Integer values
     * to it.
     */
    @CheckResult
    @l.b.a.d_2
    public static final f.a.x0.g_2<? super Integer> a(@l.b.a.d_2 RadioGroup group) {
        return q0.a(group);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<Integer> b(@l.b.a.d_2 RadioGroup group) {
        return p0.a(group);
    }
}
