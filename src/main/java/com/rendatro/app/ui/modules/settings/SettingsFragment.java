/*
 * Settings screen fragment. It sets up the toolbar and version label and shows the list the
 * presenter supplies, with the presenter as its click listener. It carries out the presenter's
 * navigation requests by starting the profile, address or cash back activities, or by showing the
 * logout and base URL dialogs. Choosing a new base URL stores it, updates the API endpoint and
 * restarts from the splash screen.
 */
package com.rendatro.app.ui.modules.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Settings;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.settings.address.AddressSettingActivity;
import com.rendatro.app.ui.modules.settings.cash_back.CashBackActivity;
import com.rendatro.app.ui.modules.settings.profile.ProfileSettingActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.dialog.UrlDialogFragment;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.util.DialogHelper;

import java.util.List;

public class SettingsFragment extends BaseFragment implements SettingsContract.SettingsView {

    @BindView(R.id.list_settings)
    ListView mSettingsList;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.version)
    FontTextView mVersion;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void showSettings(List<Settings> settingsList) {
        SettingsAdapter adapter = new SettingsAdapter(getContext(), settingsList);
        mSettingsList.setAdapter(adapter);
        // The cast holds because createPresenterImpl returns a SettingsPresenter, which is an
        // AdapterView.OnItemClickListener; row taps then reach the presenter with this list as the
        // parent.
        mSettingsList.setOnItemClickListener((AdapterView.OnItemClickListener) presenter);
    }

    @Override
    public void showLogoutDialog(DialogHelper.DialogCallback callback) {
        // The dialog callback comes from the presenter, which decides what confirming does.
        DialogHelper.showDialogWithIds(getActivity(), R.string.logout_dialog_title,
                R.string.logout_dialog_content, callback);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected void initViews() {
        mToolbar.setTitleText(R.string.toolbar_title_settings);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);
        mVersion.setText(TextFormatter.getVersionLabel());
    }

    private void onBackClicked(View view) {
        // getActivity is null once the fragment is detached, so the back press is skipped in that
        // case.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void openProfileSettings() {
        Intent intent = new Intent(getContext(), ProfileSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void openAddressSettings() {
        Intent intent = new Intent(getContext(), AddressSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void openCashBack() {
        Intent intent = new Intent(getContext(), CashBackActivity.class);
        startActivity(intent);
    }

    @Override
    public void openUrlDialog() {
        if (getActivity() != null) {
            // The dialog reports the entered URL to applyAndRestart.
            UrlDialogFragment.show(getActivity().getSupportFragmentManager(), this::applyAndRestart);
        }
    }

    private void applyAndRestart(String baseUrl) {
        // The URL goes both to AppPrefs and to the static ApiEndpoints field before the splash
        // screen is started.
        AppPrefs.setBaseUrl(baseUrl);
        ApiEndpoints.baseUrl = baseUrl;
        SplashActivity.start(getActivity());
    }

    /**
     * Subclasses can override this to supply a different presenter.
     */
    protected SettingsContract.SettingsPresenter createPresenterImpl() {
        return new SettingsPresenterImpl();
    }
}
