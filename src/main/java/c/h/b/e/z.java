package c.h.b.e;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;

/**
 * AdapterView entry points. Every method forwards to RxAdapterView and keeps no state.
 */
public final class z {
    @CheckResult
    @NotNull
    public static final <T extends Adapter> Observable<AdapterViewItemClickEvent> a(@NotNull AdapterView<T> view) {
        return RxAdapterView.itemClickEvents(view);
    }

    @CheckResult
    @NotNull
    public static final <T extends Adapter> Observable<Integer> b(@NotNull AdapterView<T> view) {
        return RxAdapterView.itemClicks(view);
    }

    @CheckResult
    @NotNull
    public static final <T extends Adapter> InitialValueObservable<Integer> e(@NotNull AdapterView<T> view) {
        return RxAdapterView.itemSelections(view);
    }

    @CheckResult
    @NotNull
    public static final <T extends Adapter> InitialValueObservable<AdapterViewSelectionEvent> f(@NotNull AdapterView<T> view) {
        return RxAdapterView.selectionEvents(view);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final <T extends Adapter> Observable<AdapterViewItemLongClickEvent> a(@NotNull AdapterView<T> view,
            @NotNull Function1<? super AdapterViewItemLongClickEvent, Boolean> handled) {
        return RxAdapterView.itemLongClickEvents(view, handled);
    }

    // Variant with a default-argument mask; c() calls it with mask 1 and no predicate.
    public static Observable a(AdapterView view, Function1 handled, int mask, Object marker) {
        return (mask & 1) != 0 ? RxAdapterView.itemLongClickEvents(view) : RxAdapterView.itemLongClickEvents(view, handled);
    }

    /**
     * The type of handled is the only thing separating this overload from the a() above, and it
     * decides whether itemLongClicks or itemLongClickEvents is called.
     */
    @CheckResult
    @JvmOverloads
    @NotNull
    public static final <T extends Adapter> Observable<Integer> a(@NotNull AdapterView<T> view,
            @NotNull Function0<Boolean> handled) {
        return RxAdapterView.itemLongClicks(view, handled);
    }

    // Variant with a default-argument mask; d() calls it with mask 1 and no predicate.
    public static Observable a(AdapterView view, Function0 handled, int mask, Object marker) {
        return (mask & 1) != 0 ? RxAdapterView.itemLongClicks(view) : RxAdapterView.itemLongClicks(view, handled);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final <T extends Adapter> Observable<AdapterViewItemLongClickEvent> c(@NotNull AdapterView<T> view) {
        // The cast selects which of the two four-argument a() overloads runs. Both accept a null
        // second argument, so the cast must stay.
        return a(view, (Function1) null, 1, (Object) null);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final <T extends Adapter> Observable<Integer> d(@NotNull AdapterView<T> view) {
        // Casting to Function0 picks the overload that forwards to itemLongClicks. The mask and marker are the
        // same as in c().
        return a(view, (Function0) null, 1, (Object) null);
    }
}
