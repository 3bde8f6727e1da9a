/*
 * Tests VerifyCodeInputTextView. A click on its button calls the SMS listener, setCountTimer
 * disables the button and shows a seconds countdown, and resetCountDown restores the label and
 * enables the button again. The context-only constructor must still build the code field.
 */
package com.welmebex.ep.ui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.welmebex.ep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeInputTextViewTest {

    /** The SMS button counts down from 59 s while disabled, and is usable again once reset. */
    @Test
    public void countdownDisablesTheButtonUntilReset() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeInputTextView view = new VerifyCodeInputTextView(activity, Robolectric.buildAttributeSet().build());
        // A counter held in an array so the lambda can increment it.
        int[] requests = {0};
        view.setOnGetSmsListener(() -> requests[0]++);
        Button button = view.findViewById(R.id.get_verify_code);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests[0]);

        // The button is disabled at once, before any tick reaches the main looper.
        view.setCountTimer();
        assertFalse(button.isEnabled());
        // The first tick comes from the timer thread at once and is handed to the main looper.
        for (int i = 0; i < 200 && !"59s".contentEquals(button.getText()); i++) {
            // At most 200 polls of 10 ms each, about 2 s, before the assertion below fails.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("59s", button.getText().toString());
        assertFalse(button.isEnabled());

        // Reset is checked after idle, so any label change it posts has run.
        view.resetCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /** Built in code with only a context, the view still holds its code field. */
    @Test
    public void contextOnlyViewHasItsField() {
        VerifyCodeInputTextView view = new VerifyCodeInputTextView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setText("123456");
        assertEquals("123456", view.getText());
    }
}
