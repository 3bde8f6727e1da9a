package c.h.b.e;

import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.annotation.CheckResult;
import androidx.annotation.RequiresApi;

/**
 * These are entry points for the platform Toolbar, and callers must run on API 21 or newer.
 */
public final class i1 {
    @CheckResult
    @RequiresApi(21)
    @l.b.a.d_2
    public static final f.a.b0<MenuItem> a(@l.b.a.d_2 Toolbar toolbar) {
        return j1.a(toolbar);
    }

    @CheckResult
    @RequiresApi(21)
    @l.b.a.d_2
    public static final f.a.b0<g.z1> b(@l.b.a.d_2 Toolbar toolbar) {
        return k1.a(toolbar);
    }
}
