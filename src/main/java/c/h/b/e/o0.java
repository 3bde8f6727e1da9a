/*
 * Binds a RadioGroup in both directions: a() returns a Consumer that checks the button whose id it
 * receives, and b() streams the checked id, starting with the current one on subscription.
 */
package c.h.b.e;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import org.jetbrains.annotations.NotNull;
import android.widget.RadioGroup;

import androidx.annotation.CheckResult;

public final class o0 {
    @CheckResult
    @NotNull
    public static final Consumer<? super Integer> a(@NotNull RadioGroup group) {
        return RxRadioGroup.checked(group);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<Integer> b(@NotNull RadioGroup group) {
        return RxRadioGroup.checkedChanges(group);
    }
}
