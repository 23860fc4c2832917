/*
 * Checks under Robolectric that an AddToCartLayout with the "discrete" quantity type shows both
 * its increase and decrease buttons after its quantity goes from 0 to 3.
 */
package com.rendatro.app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.rendatro.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddToCartLayoutTest extends AppTestSupport {

    @Test
    public void aQuantityAboveTheMinimumShowsThePlusAndMinusButtons() {
        AddToCartLayout layout = new AddToCartLayout(Robolectric.buildActivity(Activity.class).setup().get());
        // The layout is built by its constructor rather than inflated from XML, so the framework
        // never calls onFinishInflate and the test must call it.
        layout.onFinishInflate();
        layout.setQuantityType("discrete");
        // Setting 0 first means the visibilities checked are those after a change to 3, not after
        // a first setting.
        layout.updateQuantity(0, 1);
        layout.updateQuantity(3, 1);

        assertEquals(View.VISIBLE, layout.getIncreaseButton().getVisibility());
        assertEquals(View.VISIBLE, layout.getDecreaseButton().getVisibility());
    }
}
