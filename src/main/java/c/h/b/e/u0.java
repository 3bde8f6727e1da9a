package c.h.b.e;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import org.jetbrains.annotations.NotNull;
import android.widget.SearchView;

import androidx.annotation.CheckResult;

public final class u0 {
    /**
     * The two a() overloads differ only by the boolean. With it, the return type is bounded ?
     * super CharSequence instead of being an InitialValueObservable.
     */
    @CheckResult
    @NotNull
    public static final Consumer<? super CharSequence> a(@NotNull SearchView view, boolean flag) {
        return RxSearchView.query(view, flag);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<CharSequence> b(@NotNull SearchView view) {
        return RxSearchView.queryTextChanges(view);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<SearchViewQueryTextEvent> a(@NotNull SearchView view) {
        return RxSearchView.queryTextChangeEvents(view);
    }
}
