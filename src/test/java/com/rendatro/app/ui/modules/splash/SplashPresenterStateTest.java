/*
 * Checks a round trip of the presenter's state: launch extras are restored into a first presenter,
 * saved into a new bundle, then restored into a second presenter, proving saveState writes what
 * restoreState reads back.
 */
package com.rendatro.app.ui.modules.splash;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.rendatro.app.data.model.NotifMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash's notification and deep link (its @AutoAccess fields) survive the presenter's own
 * save and restore, as they do across a recreated screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterStateTest {

    @Test
    public void notificationAndDeepLinkSurviveSaveAndRestore() {
        NotifMetaData data = new NotifMetaData();
        data.setTask("review");
        data.setOrderCode("R7");
        Bundle extras = new Bundle();
        extras.putParcelable("notif_meta_data", data);
        extras.putString("deep_link", "https://app.example/l?id=help");
        SplashPresenter first = new SplashPresenter();
        // The extras use the keys "notif_meta_data" and "deep_link", the same notification key
        // StartTest puts on the launch intent.
        first.restoreState(extras);
        Bundle saved = new Bundle();
        first.saveState(saved);

        SplashPresenter second = new SplashPresenter();
        second.restoreState(saved);
        // The second presenter never saw the extras, so these values can only have come from the
        // saved bundle.
        assertEquals("R7", second.mNotifMetaData.getOrderCode());
        assertEquals("review", second.mNotifMetaData.getTask());
        assertEquals("https://app.example/l?id=help", second.mDeepLink);
    }
}
