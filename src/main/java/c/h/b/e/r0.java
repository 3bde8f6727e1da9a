/*
 * Streams RatingBar changes either as full change events or as bare Float ratings. Both are
 * InitialValueObservables, so a subscriber first receives the bar's current state and then each
 * later change.
 */
package c.h.b.e;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;
import android.widget.RatingBar;

import androidx.annotation.CheckResult;

/**
 * RatingBar entry points. a() forwards to ratingChangeEvents and b() to ratingChanges.
 */
public final class r0 {
    @CheckResult
    @NotNull
    public static final InitialValueObservable<RatingBarChangeEvent> a(@NotNull RatingBar bar) {
        return RxRatingBar.ratingChangeEvents(bar);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<Float> b(@NotNull RatingBar bar) {
        return RxRatingBar.ratingChanges(bar);
    }
}
