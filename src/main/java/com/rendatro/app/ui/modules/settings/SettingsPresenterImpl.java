/*
 * Presenter for the settings screen. On start it builds the rows, each tagged with a type number,
 * and hands them to the view. A row tap maps that type to one view action, run through runOnUi.
 * Logout first asks for confirmation and only then clears the session.
 */
package com.rendatro.app.ui.modules.settings;

import android.view.View;
import android.widget.AdapterView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Settings;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.ViewCallback;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.analytics.PushSetup;
import com.rendatro.app.ui.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingsPresenterImpl extends BasePresenter<SettingsContract.SettingsView> implements SettingsContract.SettingsPresenter {
    SettingsPresenterImpl() {
    }

    @Override
    public void onStart() {
        List<Settings> settingsList = new ArrayList<>();
        settingsList.add(new Settings(0,
                R.drawable.ic_user, R.string.settings_account));
        settingsList.add(new Settings(1,
                R.drawable.ic_settings_address, R.string.settings_address));
        settingsList.add(new Settings(2,
                R.drawable.ic_settings_cash_back, R.string.settings_cash_back));
        settingsList.add(new Settings(3,
                R.drawable.ic_settings_logout, R.string.settings_logout));

        // Preview builds get a fifth row, type 4, for changing the base URL.
        if (DeviceUtils.isPreviewBuild()) {
            settingsList.add(new Settings(4,
                    R.drawable.ic_settings_security, R.string.settings_url));
        }

        view.showSettings(settingsList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here view is the tapped row, not the presenter's view; runOnUi supplies the screen's
        // view later. Example: on a preview build, tapping position 4 gives type 4 and runs
        // openUrlDialog.
        Settings item = (Settings) parent.getItemAtPosition(position);
        ViewCallback<SettingsContract.SettingsView> onClickTask;
        if (item.getType() == 0) {
            onClickTask = SettingsContract.SettingsView::openProfileSettings;
        } else if (item.getType() == 1) {
            onClickTask = SettingsContract.SettingsView::openAddressSettings;
        } else if (item.getType() == 2) {
            onClickTask = SettingsContract.SettingsView::openCashBack;
        } else if (item.getType() == 3) {
            onClickTask = this::logout;
        } else if (item.getType() == 4) {
            onClickTask = SettingsContract.SettingsView::openUrlDialog;
        } else {
            // A type outside 0 to 4 leaves the tap unhandled without touching the view.
            return;
        }

        runOnUi(onClickTask);
    }

    private void logout(SettingsContract.SettingsView view) {
        view.showLogoutDialog(new DialogHelper.DialogCallback() {
            @Override
            public void okBtnClicked() {
                // On confirm, the session is cleared and a push tag is sent before the view is
                // told the user is unauthorized.
                dataSource.clearSession();
                PushSetup.sendTagWithCallback("market_branch");
                view.onUnauthorized();
            }

            @Override
            public void onCancel() {
                // Not interested
            }
        });
    }
}
