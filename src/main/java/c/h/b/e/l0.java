package c.h.b.e;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.CheckResult;

/**
 * PopupMenu entry points. They forward unchanged to m0 and n0 and hold no state.
 */
public final class l0 {
    @CheckResult
    @l.b.a.d_2
    public static final f.a.b0<g.z1> a(@l.b.a.d_2 PopupMenu menu) {
        return m0.a(menu);
    }

    @CheckResult
    @l.b.a.d_2
    public static final f.a.b0<MenuItem> b(@l.b.a.d_2 PopupMenu menu) {
        return n0.a(menu);
    }
}
