/*
 * Streams Toolbar menu-item clicks as the clicked MenuItem and navigation-icon clicks as Unit
 * through RxToolbar. Both need API 21, the level that introduced android.widget.Toolbar.
 */
package c.h.b.e;

import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.annotation.CheckResult;
import androidx.annotation.RequiresApi;

public final class i1 {
    @CheckResult
    @RequiresApi(21)
    @NotNull
    public static final Observable<MenuItem> a(@NotNull Toolbar toolbar) {
        return RxToolbar.itemClicks(toolbar);
    }

    @CheckResult
    @RequiresApi(21)
    @NotNull
    public static final Observable<Unit> b(@NotNull Toolbar toolbar) {
        return RxToolbar.navigationClicks(toolbar);
    }
}
