/*
 * Declares what the settings presenter can ask of its view, from showing the list and the logout
 * dialog to opening each sub-screen. It also makes the presenter an item click listener, so the
 * list can report taps to it directly.
 */
package com.rendatro.app.ui.modules.settings;

import android.widget.AdapterView;

import com.rendatro.app.data.model.Settings;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.util.DialogHelper;

import java.util.List;

interface SettingsContract {
    interface SettingsView extends MvpContract.View2 {
        void showSettings(List<Settings> settingsList);

        void showLogoutDialog(DialogHelper.DialogCallback callback);

        void openProfileSettings();

        void openAddressSettings();

        void openCashBack();

        void openUrlDialog();
    }

    interface SettingsPresenter extends AdapterView.OnItemClickListener, MvpContract.Presenter<SettingsView> {

    }
}
