/*
 * Binds the settings fragment's list, toolbar and version label from its view after the base class
 * binds its own, and clears them on unbind.
 */
package com.rendatro.app.ui.modules.settings;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class SettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a missing id throws rather than leaving a null field.
        target.mSettingsList = Utils.findRequiredViewAsType(source, R.id.list_settings, "field 'mSettingsList'", ListView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", FontTextView.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // target is set to null on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingsList = null;
        target.mToolbar = null;
        target.mVersion = null;

        super.unbind();
    }
}
