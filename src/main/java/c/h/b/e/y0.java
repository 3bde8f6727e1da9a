package c.h.b.e;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;
import android.widget.SeekBar;

import androidx.annotation.CheckResult;

public final class y0 {
    @CheckResult
    @NotNull
    public static final InitialValueObservable<SeekBarChangeEvent> a(@NotNull SeekBar bar) {
        return RxSeekBar.changeEvents(bar);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<Integer> b(@NotNull SeekBar bar) {
        return RxSeekBar.changes(bar);
    }

    /**
     * b(), c() and d() share the return type InitialValueObservable<Integer> and differ only in which RxSeekBar method
     * they call, so the compiler cannot catch a swap.
     */
    @CheckResult
    @NotNull
    public static final InitialValueObservable<Integer> c(@NotNull SeekBar bar) {
        return RxSeekBar.systemChanges(bar);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<Integer> d(@NotNull SeekBar bar) {
        return RxSeekBar.userChanges(bar);
    }
}
