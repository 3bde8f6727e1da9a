/*
 * Turns TextView events into RxJava streams by forwarding each call to RxTextView, and keeps no
 * state. The text-change streams are InitialValueObservables, which emit the view's current state
 * on subscription and then each change. The editor-action streams take a handled predicate that
 * the library applies to each action. The mask-taking overloads let the one-argument c() and d()
 * reach the library's predicate-free calls.
 */
package c.h.b.e;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.*;
import io.reactivex.Observable;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import android.widget.TextView;

import androidx.annotation.CheckResult;

public final class b1 {
    @CheckResult
    @NotNull
    public static final InitialValueObservable<TextViewAfterTextChangeEvent> a(@NotNull TextView view) {
        return RxTextView.afterTextChangeEvents(view);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<TextViewBeforeTextChangeEvent> b(@NotNull TextView view) {
        return RxTextView.beforeTextChangeEvents(view);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<TextViewTextChangeEvent> e(@NotNull TextView view) {
        return RxTextView.textChangeEvents(view);
    }

    @CheckResult
    @NotNull
    public static final InitialValueObservable<CharSequence> f(@NotNull TextView view) {
        return RxTextView.textChanges(view);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final Observable<TextViewEditorActionEvent> a(@NotNull TextView view, @NotNull Function1<? super TextViewEditorActionEvent, Boolean> handled) {
        // For each event, the result of handled becomes the editor-action listener's return value,
        // which tells the TextView whether the action was consumed.
        return RxTextView.editorActionEvents(view, handled);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final Observable<Integer> b(@NotNull TextView view, @NotNull Function1<? super Integer, Boolean> handled) {
        // Uses the same predicate rule, but the stream carries only the action id, such as
        // EditorInfo.IME_ACTION_DONE.
        return RxTextView.editorActions(view, handled);
    }

    // Variant with a default-argument mask; c() calls it with mask 1 and no predicate.
    public static Observable a(TextView view, Function1 handled, int mask, Object marker) {
        // Only bit 0 of mask is tested. c() passes 1, and 1 & 1 = 1, so the one-argument call runs
        // and the null handled is never touched; a mask of 0 would pass handled through.
        return (mask & 1) != 0 ? RxTextView.editorActionEvents(view) : RxTextView.editorActionEvents(view, handled);
    }

    // Variant with a default-argument mask; d() calls it with mask 1 and no predicate.
    public static Observable b(TextView view, Function1 handled, int mask, Object marker) {
        return (mask & 1) != 0 ? RxTextView.editorActions(view) : RxTextView.editorActions(view, handled);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final Observable<TextViewEditorActionEvent> c(@NotNull TextView view) {
        return a(view, null, 1, null);
    }

    @CheckResult
    @JvmOverloads
    @NotNull
    public static final Observable<Integer> d(@NotNull TextView view) {
        return b(view, null, 1, null);
    }
}
