package c.h.b.e;

import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;

/**
 * AdapterView entry points. Every method forwards to one of a0 to f0 and keeps no state.
 */
public final class z {
    @CheckResult
    @l.b.a.d_2
    public static final <T extends Adapter> f.a.b0<d_2> a(@l.b.a.d_2 AdapterView<T> view) {
        return a0.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final <T extends Adapter> f.a.b0<Integer> b(@l.b.a.d_2 AdapterView<T> view) {
        return b0.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final <T extends Adapter> c.h.b.a<Integer> e(@l.b.a.d_2 AdapterView<T> view) {
        return e0.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final <T extends Adapter> c.h.b.a<m> f(@l.b.a.d_2 AdapterView<T> view) {
        return f0.a(view);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final <T extends Adapter> f.a.b0<g_2> a(@l.b.a.d_2 AdapterView<T> view,
            @l.b.a.d_2 g.r2.s.l_2<? super g_2, Boolean> handled) {
        return c0.a(view, handled);
    }

    // Variant with a default-argument mask; c() calls it with mask 1 and no predicate.
    public static f.a.b0 a(AdapterView view, g.r2.s.l_2 handled, int mask, Object marker) {
        return c0.a(view, handled, mask, marker);
    }

    /**
     * The type of handled is the only thing separating this overload from the a() above, and it
     * decides whether d0 or c0 is called.
     */
    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final <T extends Adapter> f.a.b0<Integer> a(@l.b.a.d_2 AdapterView<T> view,
            @l.b.a.d_2 g.r2.s.a<Boolean> handled) {
        return d0.a(view, handled);
    }

    // Variant with a default-argument mask; d() calls it with mask 1 and no predicate.
    public static f.a.b0 a(AdapterView view, g.r2.s.a handled, int mask, Object marker) {
        return d0.a(view, handled, mask, marker);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final <T extends Adapter> f.a.b0<g_2> c(@l.b.a.d_2 AdapterView<T> view) {
        // The cast selects which of the two four-argument a() overloads runs. Both accept a null
        // second argument, so the cast must stay.
        return a(view, (g.r2.s.l_2) null, 1, (Object) null);
    }

    @CheckResult
    @g.r2.f_2
    @l.b.a.d_2
    public static final <T extends Adapter> f.a.b0<Integer> d(@l.b.a.d_2 AdapterView<T> view) {
        // Casting to g.r2.s.a picks the overload that forwards to d0. The mask and marker are the
        // same as in c().
        return a(view, (g.r2.s.a) null, 1, (Object) null);
    }
}
