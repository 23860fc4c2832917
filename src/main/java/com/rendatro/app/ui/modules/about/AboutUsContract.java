/*
 * Contract of the about-us screen, opened from the main drawer: the shop's about-us text and its
 * privacy policy, each fetched from the server.
 */
package com.rendatro.app.ui.modules.about;

import com.rendatro.app.ui.base.MvpContract;

interface AboutUsContract {

    interface AboutUsViewContract extends MvpContract.View2 {
        void showAboutUs(String text);

        void showPrivacyPolicy(String text);
    }

    interface AboutUsPresenterContract extends MvpContract.Presenter<AboutUsViewContract> {
    }
}
