/*
 * Walks the first-launch intro. A main launch of the splash with no customer set up ends by
 * starting SliderActivity, which the test then launches itself with the same intent. It pages
 * through the slider with the next button until the enter button takes over.
 */
package com.rendatro.app.ui.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.ui.modules.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The intro slider the first launch opens over the welcome page.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderTest extends AppTestSupport {

    @Test
    public void enterOnTheLastPageClosesTheSlider() {
        // No loggedIn call is made, so this start counts as a first launch, and the last intent it
        // starts must be the slider.
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        List<Intent> started = started();
        Intent sliderIntent = started.get(started.size() - 1);
        assertEquals(SliderActivity.class, activityClass(sliderIntent));
        Activity slider = launch(SliderActivity.class, sliderIntent);
        ViewPager pager = slider.findViewById(R.id.view_pager);
        View next = slider.findViewById(R.id.btn_next_page);
        View enter = slider.findViewById(R.id.btn_enter);
        // There are three pages. On the middle page enter stays hidden. At index 2 next hides and
        // enter shows, along with the third page's title.
        assertEquals(3, pager.getAdapter().getCount());
        next.performClick();
        assertEquals(View.GONE, enter.getVisibility());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertTrue(texts(slider).contains(slider.getString(R.string.slider_title_third)));
        // Back on the last page leaves the slider open, so only enter finishes it.
        slider.onBackPressed();
        assertFalse(slider.isFinishing());
        enter.performClick();
        assertTrue(slider.isFinishing());
    }
}
