package c.h.b.e;

import android.widget.TextView;

import androidx.annotation.CheckResult;

/**
 * Static TextView entry points. Each method only forwards its arguments to another class and keeps
 * no state of its own.
 */
public final class b1 {
    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<u1> a(@l.b.a.d_2 TextView view) {
        return c1.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<w1> b(@l.b.a.d_2 TextView view) {
        return d1.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<b2> e(@l.b.a.d_2 TextView view) {
        return g1.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<CharSequence> f(@l.b.a.d_2 TextView view) {
        return h1.a(view);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final f.a.b0<y1> a(@l.b.a.d_2 TextView view, @l.b.a.d_2 g.r2.s.l_2<? super y1, Boolean> handled) {
        return e1.a(view, handled);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final f.a.b0<Integer> b(@l.b.a.d_2 TextView view, @l.b.a.d_2 g.r2.s.l_2<? super Integer, Boolean> handled) {
        return f1.a(view, handled);
    }

    // Variant with a default-argument mask; c() calls it with mask 1 and no predicate.
    public static f.a.b0 a(TextView view, g.r2.s.l_2 handled, int mask, Object marker) {
        return e1.a(view, handled, mask, marker);
    }

    // Variant with a default-argument mask; d() calls it with mask 1 and no predicate.
    public static f.a.b0 b(TextView view, g.r2.s.l_2 handled, int mask, Object marker) {
        return f1.a(view, handled, mask, marker);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final f.a.b0<y1> c(@l.b.a.d_2 TextView view) {
        // This passes a null handled, mask 1 and a null marker. d() passes the same three values
        // to b(), so change both together.
        return a(view, null, 1, null);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final f.a.b0<Integer> d(@l.b.a.d_2 TextView view) {
        return b(view, null, 1, null);
    }
}
