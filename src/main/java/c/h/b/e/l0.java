/*
 * Turns PopupMenu dismissal and item selection into RxJava streams: one emits Unit each time the
 * menu closes, and the other emits the MenuItem the user picked.
 */
package c.h.b.e;

import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.CheckResult;

/**
 * PopupMenu entry points. They forward unchanged to RxPopupMenu and hold no state.
 */
public final class l0 {
    @CheckResult
    @NotNull
    public static final Observable<Unit> a(@NotNull PopupMenu menu) {
        return RxPopupMenu.dismisses(menu);
    }

    @CheckResult
    @NotNull
    public static final Observable<MenuItem> b(@NotNull PopupMenu menu) {
        return RxPopupMenu.itemClicks(menu);
    }
}
