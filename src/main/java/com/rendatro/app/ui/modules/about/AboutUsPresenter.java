/*
 * Presenter of the about-us screen: loads the about-us text and the privacy policy on start.
 */
package com.rendatro.app.ui.modules.about;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;

/**
 * Runs two independent requests, and only the about-us one drives the loading indicator. The
 * screen therefore stops loading when that text arrives, whatever the state of the privacy policy.
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.AboutUsViewContract>
        implements AboutUsContract.AboutUsPresenterContract {

    AboutUsPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests start at once and neither waits for the other; each start of the screen
        // fetches them again.
        loadAboutUs();
        loadPrivacyPolicy();
    }

    private void loadAboutUs() {
        runOnUi(AboutUsPresenter::showLoading);
        dataSource.getRemoteDataSource().getAboutUs(new DataSource.TextCallback() {
            @Override
            public void onResult(String text) {
                // Results come off the calling thread, so view updates go through runOnUi.
                runOnUi(view -> showAboutUs(text, view));
            }

            @Override
            public void onError(ExceptionMessage e) {
                handleException(e, this::retry);
            }

            // Inside the anonymous callback, this::retry names this method. It reruns the whole
            // load, including turning the loading indicator on again.
            private void retry() {
                loadAboutUs();
            }
        });
    }

    private void loadPrivacyPolicy() {
        dataSource.getRemoteDataSource().getPrivacyPolicy(new DataSource.StringCallback() {
            @Override
            public void onResult(String text) {
                runOnUi(view -> view.showPrivacyPolicy(text));
            }

            @Override
            public void onError(ExceptionMessage e) {
                handleException(e, this::retry);
            }

            private void retry() {
                loadPrivacyPolicy();
            }
        });
    }

    /**
     * Static helpers that take the view, so they fit runOnUi as method references.
     */
    private static void showLoading(AboutUsContract.AboutUsViewContract view) {
        view.setLoading(true);
    }

    private static void showAboutUs(String text, AboutUsContract.AboutUsViewContract view) {
        view.setLoading(false);
        view.showAboutUs(text);
    }
}
