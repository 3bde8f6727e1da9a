package c.h.b.e;

import android.widget.SearchView;

import androidx.annotation.CheckResult;

public final class u0 {
    /**
     * The two a() overloads differ only by the boolean. With it, the return type is bounded ?
     * super CharSequence instead of being a c.h.b.a.
     */
    @CheckResult
    @l.b.a.d_2
    public static final f.a.x0.g_2<? super CharSequence> a(@l.b.a.d_2 SearchView view, boolean flag) {
        return v0.a(view, flag);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<CharSequence> b(@l.b.a.d_2 SearchView view) {
        return x0.a(view);
    }

    @CheckResult
    @l.b.a.d_2
    public static final c.h.b.a<n1> a(@l.b.a.d_2 SearchView view) {
        return w0.a(view);
    }
}
