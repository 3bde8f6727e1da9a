/*
 * Drives a real EPFindSetPwdActivity under Robolectric and checks that its data binding links the
 * view model's observable password fields to the two PwdInputTextView inputs in both directions.
 * The test gets the view model from the same AppViewModelFactory the screen uses, so the test and
 * the layout share one instance. Setting a field and idling the main looper must update the
 * matching input, and text typed into an input must reach the model.
 */
package com.welmebex.ep.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.welmebex.ep.app.AppViewModelFactory;
import com.welmebex.ep.ui.activity.EPFindSetPwdActivity;
import com.welmebex.ep.ui.view.dialog.PwdInputTextView;
import com.welmebex.ep.viewmodel.EPFindSetPwdViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The generated binding on a real screen: a field's change rebinds its input, each time, and typing writes back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEpfindSetPwdBindingTest {

    @Test
    public void fieldChangesRebindTheInputAndTypingWritesBack() {
        // Clears the shared factory first, so getInstance below is tied to this test's application
        // and not to one left by an earlier test.
        AppViewModelFactory.destroyInstance();
        EPFindSetPwdActivity screen = Robolectric.buildActivity(EPFindSetPwdActivity.class).setup().get();
        EPFindSetPwdViewModel model = ViewModelProviders.of(screen, AppViewModelFactory.getInstance(screen.getApplication()))
                .get(EPFindSetPwdViewModel.class);
        // The inputs are found by position: children 1 and 2 of the layout root under
        // android.R.id.content. Reordering the layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        PwdInputTextView pwd = (PwdInputTextView) root.getChildAt(1);
        PwdInputTextView confirm = (PwdInputTextView) root.getChildAt(2);

        model.getPwd().set("abc12345");
        // The view only shows the new field value once the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("abc12345", pwd.getText());
        assertEquals("", confirm.getText());

        // A second value shows that the input is rebound on every change, not just the first.
        model.getPwd().set("xyz98765");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xyz98765", pwd.getText());

        // Typing into the confirm input writes confirmPwd, and pwd keeps the value it was last set
        // to.
        confirm.setText("xyz98765");
        assertEquals("xyz98765", model.getConfirmPwd().get());
        assertEquals("xyz98765", model.getPwd().get());
    }
}
