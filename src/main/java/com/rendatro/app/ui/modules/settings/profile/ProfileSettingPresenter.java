/*
 * Loads the locally stored user when the presenter starts and shows its username as the phone
 * number, along with its names and email. saveProfile validates, changes that cached user, saves
 * it through dataSource, announces PROFILE_UPDATED and closes the screen on success. On failure it
 * clears loading and hands over a retry. All view work goes through runOnUi.
 */
package com.rendatro.app.ui.modules.settings.profile;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;

public class ProfileSettingPresenter extends BasePresenter<ProfileSettingContract.View2> implements ProfileSettingContract.Presenter {
    private User user;

    ProfileSettingPresenter() {
    }

    @Override
    public void onStart() {
        // Nothing switches the view to loading before this fetch; bindUser still calls
        // setLoading(false) when the user arrives.
        dataSource.getLocalDataSource().getUser(this::showUser);
    }

    private void showUser(User user) {
        runOnUi(view -> bindUser(user, view));
    }

    private void bindUser(User user, ProfileSettingContract.View2 view) {
        // Cached for saveProfile, which changes and saves this same object, so saving relies on
        // this having run.
        this.user = user;

        view.setLoading(false);
        // The username fills the phone number field.
        view.showProfile(user.getUsername(), user.getFirstName(), user.getLastName(), user.getEmail());
    }

    private static void showLoading(ProfileSettingContract.View2 view) {
        view.setLoading(true);
    }

    private static void showEmailError(ProfileSettingContract.View2 view) {
        view.showMessageId(R.string.err_incorrect_email);
    }

    private static void showLastNameError(ProfileSettingContract.View2 view) {
        view.showMessageId(R.string.err_empty_last_name);
    }

    private static void showFirstNameError(ProfileSettingContract.View2 view) {
        view.showMessageId(R.string.err_empty_first_name);
    }

    @Override
    public void saveProfile(String firstName, String lastName, String email) {
        // Checks run in order of first name, last name, then email, and only the first failure is
        // shown; with both names blank, only the first-name error appears.
        if (StringUtils.isBlank(firstName)) {
            runOnUi(ProfileSettingPresenter::showFirstNameError);
            return;
        }

        if (StringUtils.isBlank(lastName)) {
            runOnUi(ProfileSettingPresenter::showLastNameError);
            return;
        }

        // The email is optional; it is only validated when entered.
        if (!StringUtils.isBlank(email) && !StringUtils.isValidEmail(email)) {
            // A blank email skips this check and is saved as given, so clearing the field replaces
            // any stored email.
            runOnUi(ProfileSettingPresenter::showEmailError);
            return;
        }

        // Loading hides the form and disables submit until the save ends.
        runOnUi(ProfileSettingPresenter::showLoading);

        // The cached user is changed before the save, so it keeps these values even if the save
        // fails.
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setEmail(email);

        dataSource.saveUser(user, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                // Subscribers to PROFILE_UPDATED are notified here, outside runOnUi, before the
                // success message.
                NotificationCenter.getInstance().postNotification(NotificationCenter.PROFILE_UPDATED);
                runOnUi(this::showSuccess);
            }

            private void showSuccess(ProfileSettingContract.View2 view) {
                view.showMessageId(R.string.toast_profile_update_success);
                // The screen closes after success, so loading is not cleared on this path.
                view.finish();
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage) {
                runOnUi(this::hideLoading);

                // The retry calls the forwarding method below, so all three checks and the save
                // run again with the same values.
                handleException(exceptionMessage, () -> saveProfile(firstName, lastName, email));
            }

            private void hideLoading(ProfileSettingContract.View2 view) {
                view.setLoading(false);
            }

            private void saveProfile(String firstName, String lastName, String email) {
                // The qualifier reaches the presenter's method instead of this forwarder.
                ProfileSettingPresenter.this.saveProfile(firstName, lastName, email);
            }
        });
    }
}
