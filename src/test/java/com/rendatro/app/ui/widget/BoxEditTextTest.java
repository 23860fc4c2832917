/*
 * Checks under Robolectric that a BoxEditText still works after two sequences: turning its input
 * off and on again, and being removed from and re-added to a parent.
 */
package com.rendatro.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.widget.FrameLayout;

import com.rendatro.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxEditTextTest extends AppTestSupport {

    /**
     * The field is built by its constructor rather than inflated from XML, so onFinishInflate,
     * which the framework calls only after inflation, is called here before the field is used.
     */
    private static BoxEditText field(Activity activity) {
        BoxEditText field = new BoxEditText(activity);
        field.onFinishInflate();
        return field;
    }

    @Test
    public void inputTurnedOffAndOnAgainTakesTextOfItsTypeAgain() {
        BoxEditText field = field(Robolectric.buildActivity(Activity.class).setup().get());
        field.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input goes off and back on; the inner EditText must then still have the number type set
        // before, be focusable in touch mode and accept focus.
        field.setInputFocusable(false);
        field.setInputFocusable(true);

        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getEditText().getInputType());
        assertTrue(field.getEditText().isFocusableInTouchMode());
        assertTrue(field.getEditText().requestFocus());
    }

    @Test
    public void aFieldTakenOutAndPutBackKeepsItsEditText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        BoxEditText field = field(activity);
        frame.addView(field);
        frame.removeView(field);
        frame.addView(field);

        assertNotNull(field.getEditText());
        // These two calls have no assertion: the test fails only if they throw on the re-added
        // field.
        field.setSingleLine(false);
        field.setTitleText("Name");
    }
}
