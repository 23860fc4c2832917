/*
 * Fetches the user's profile from the remote data source and keeps it in mProfile, a field that is
 * also saved and restored with instance state. On start the presenter either loads the profile or,
 * when one is already held, redraws it on the UI thread without a request. The link and message
 * getters read that same field for the view's buttons.
 */
package com.rendatro.app.ui.modules.settings.referral;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class ReferralPresenter
        extends BasePresenter<ReferralContract.ReferralViewContract>
        implements ReferralContract.ReferralPresenterContract {

    @AutoAccess
    Profile mProfile;

    ReferralPresenter() {}

    @Override
    public void onStart() {
        super.onStart();
        // A restored profile skips the network call entirely.
        if (mProfile == null) {
            loadProfile();
        } else {
            runOnUi(this::renderProfile);
        }
    }

    @Override
    public String getReferralMessage() {
        // Returns an empty string rather than dereferencing a null profile before the load
        // finishes.
        return mProfile == null
                ? ""
                : mProfile.getReferralMessage();
    }

    @Override
    public String getReferralLink() {
        return mProfile == null
                ? ""
                : mProfile.getReferralLink();
    }

    private void renderProfile(ReferralContract.ReferralViewContract viewContract) {
        viewContract.setLoading(false);
        viewContract.showProfile(mProfile);
    }

    private void loadProfile() {
        runOnUi(ReferralPresenter::showLoading);
        dataSource.getRemoteDataSource().getProfile(new DataSource.ProfileCallback() {
            @Override public void onResult(Profile profile) {
                // The profile is stored before the UI post, so the getters return it as soon as
                // this callback has run.
                mProfile = profile;
                runOnUi(view -> applyProfile(profile, view));
            }

            @Override public void onError(ExceptionMessage exceptionMessage) {
                // The retry action runs loadProfile again, which shows the loading state once more
                // and repeats the request.
                handleException(exceptionMessage, this::reloadProfile);
            }

            private void reloadProfile() {
                loadProfile();
            }

            private void applyProfile(Profile profile, ReferralContract.ReferralViewContract view) {
                view.setLoading(false);
                view.showProfile(profile);
            }
        });
    }

    private static void showLoading(ReferralContract.ReferralViewContract view) {
        view.setLoading(true);
    }
}
