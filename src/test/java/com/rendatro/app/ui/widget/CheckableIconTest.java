/*
 * Checks under Robolectric that a CheckableIcon starts checked when its attributes say so, and
 * that one click unchecks it, tells the listener and shows the unchecked image.
 */
package com.rendatro.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.AttributeSet;

import com.rendatro.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckableIconTest {

    @Test
    public void readsItsAttributesAndTogglesOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconChecked, "true")
                .addAttribute(R.attr.checkedImage, "@drawable/ic_favourite_active")
                .addAttribute(R.attr.uncheckedImage, "@drawable/ic_favourite_idle")
                .build();
        CheckableIcon icon = new CheckableIcon(activity, attrs);
        // The flag starts true, the opposite of the state expected after the click, so a later
        // false proves the listener ran with the new state.
        boolean[] notified = {true};
        icon.setOnCheckListener((view, checked) -> notified[0] = checked);

        assertTrue(icon.isChecked());
        icon.onClick(icon);

        assertFalse(icon.isChecked());
        assertFalse(notified[0]);
        // Robolectric's shadow records the resource a drawable was made from, proving the image
        // switched to the unchecked one.
        assertEquals(R.drawable.ic_favourite_idle, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
