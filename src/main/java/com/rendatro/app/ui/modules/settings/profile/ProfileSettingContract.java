/*
 * Pairs the profile view, which shows the phone number, names and email, with the presenter that
 * saves the edited names and email.
 */
package com.rendatro.app.ui.modules.settings.profile;

import com.rendatro.app.ui.base.MvpContract;

interface ProfileSettingContract {
    interface View2 extends MvpContract.View2 {

        void showProfile(String phoneNumber, String firstName, String lastName, String email);
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        /**
         * The phone number is absent here; it is only displayed, never saved from this screen.
         */
        void saveProfile(String firstName, String lastName, String email);
    }
}
