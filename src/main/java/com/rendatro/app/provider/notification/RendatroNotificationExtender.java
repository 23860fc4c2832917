package com.rendatro.app.provider.notification;

import com.onesignal.ah;
import com.onesignal.t;

public class RendatroNotificationExtender extends t {

    /**
     * Returns false for every notification it is given.
     */
    @Override
    protected boolean a(ah notification) {

        return false;
    }
}
