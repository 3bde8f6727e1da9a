/*
 * Checks on Robolectric that observers of b1.f and b1.c on an EditText receive what the test
 * expects after one setText and one editor action.
 */
package c.h.b.e;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class TextViewEventsTest {

    @Test
    public void textChangesAndEditorActionsReachTheSubscriber() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        TestObserver<CharSequence> texts = b1.f(input).test();
        input.setText("138");
        // Two values are expected after a single setText, so one arrives before any edit and the
        // second is the new text.
        texts.assertValueCount(2);
        assertEquals("138", texts.values().get(1).toString());

        TestObserver<TextViewEditorActionEvent> actions = b1.c(input).test();
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        actions.assertValueCount(1);
        assertEquals(EditorInfo.IME_ACTION_DONE, actions.values().get(0).getActionId());
    }
}
