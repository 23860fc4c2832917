/*
 * List adapter for the settings rows. It reads from the list passed in. Each row view is inflated
 * once and given a holder stored in its tag, then rebound with the item's icon and title whenever
 * the ListView recycles it.
 */
package com.rendatro.app.ui.modules.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Settings;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, not copied; getCount and getView read it on each
     * call.
     */
    private List<Settings> settingsList;

    SettingsAdapter(Context context, List<Settings> settingsList) {
        this.settingsList = settingsList;
        inflater = LayoutInflater.from(context);
    }

    public Settings getSettings(int position) {
        return settingsList.get(position);
    }

    @Override
    public int getCount() {
        return settingsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getSettings(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_settings, parent, false);
            holder = new SettingsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, so findViewById runs only for
            // newly inflated rows.
            holder = (SettingsViewHolder) convertView.getTag();
        }
        holder.bind(getSettings(position));
        return convertView;
    }

    static class SettingsViewHolder {
        private FontTextView titleView;
        private ImageView iconView;

        SettingsViewHolder(View view) {
            titleView = (FontTextView) view.findViewById(R.id.ris_title);
            iconView = (ImageView) view.findViewById(R.id.ris_icon);
        }

        void bind(Settings settings) {
            ImageUtils.loadResource(iconView, settings.getImage());
            // Every bind resets the icon to disabled, so a recycled row never keeps an earlier
            // enabled state.
            iconView.setEnabled(false);
            titleView.setText(settings.getTitle());
        }
    }
}
