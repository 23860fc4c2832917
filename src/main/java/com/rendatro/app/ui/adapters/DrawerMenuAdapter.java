/*
 * Backs the navigation drawer list, turning each ListItem into one of three row layouts: a plain
 * menu row, a balance row or a referral row. getItemViewType picks the row kind from the item's
 * type, and getView sends the position to the matching bind method. Each bind method reuses a
 * recycled row and its holder when the list passes one back, and otherwise inflates the layout and
 * attaches a new holder as the view's tag. The balance row reads its numbers from the shared
 * AppData instance each time it is bound, so it shows the values current at bind time.
 */
package com.rendatro.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ListItem;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

import java.util.List;

public class DrawerMenuAdapter extends BaseAdapter {

    /**
     * View type for referral rows. The returned types 0, 1 and 2 must stay below getViewTypeCount,
     * which is 3.
     */
    private static int referralViewType = 1;

    private static int balanceViewType = 2;

    /**
     * Made once from the constructor's context and used to inflate all three row layouts.
     */
    private final LayoutInflater inflater;

    /**
     * The list is kept by reference, so getCount and getItem read whatever it holds at call time.
     */
    private List<ListItem> items;

    public DrawerMenuAdapter(Context context, List<ListItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list only hands back a convertView that it made for the same view type, so the tag cast
     * below matches the holder created on first inflation.
     */
    private View bindMenuRow(View convertView, ViewGroup parent, ListItem listItem) {
        MenuItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_main_drawer, parent, false);
            holder = new MenuItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemHolder) convertView.getTag();
        }
        holder.bind(listItem);
        return convertView;
    }

    /**
     * Balance rows follow the same inflate-or-reuse pattern, with a holder that also finds the
     * balance text view.
     */
    private View bindBalanceRow(View convertView, ViewGroup parent, ListItem listItem) {
        BalanceItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_fianacial_balance, parent, false);
            holder = new BalanceItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BalanceItemHolder) convertView.getTag();
        }
        holder.bind(listItem);
        return convertView;
    }

    /**
     * Referral rows follow the same pattern, with a holder that also finds the subtitle view.
     */
    private View bindReferralRow(View convertView, ViewGroup parent, ListItem listItem) {
        ReferralItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_referral, parent, false);
            holder = new ReferralItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReferralItemHolder) convertView.getTag();
        }
        holder.bind(listItem);
        return convertView;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    public ListItem getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes if it moves within the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem listItem = getListItem(position);
        // type 1 is the referral row, types 0 and 7 show a balance value
        if (1 == listItem.getType()) {
            return referralViewType;

        } else if (0 == listItem.getType()
                || 7 == listItem.getType()) {
            return balanceViewType;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same type test as getItemViewType, so each recycled view reaches the holder
        // type that built it.
        int viewType = getItemViewType(position);
        ListItem listItem = getListItem(position);
        if (referralViewType == viewType) {
            return bindReferralRow(convertView, parent, listItem);
        } else if (balanceViewType == viewType) {
            return bindBalanceRow(convertView, parent, listItem);
        }
        return bindMenuRow(convertView, parent, listItem);
    }

    @Override
    public int getViewTypeCount() {
        // Covers the type values 0 (menu), 1 (referral) and 2 (balance).
        return 3;
    }

    static class MenuItemHolder {
        private FontTextView titleView;
        private AppCompatImageView iconView;

        MenuItemHolder(View view) {
            titleView = (FontTextView) view.findViewById(R.id.rimd_title);
            iconView = (AppCompatImageView) view.findViewById(R.id.rimd_icon);
        }

        /**
         * Shows the item's image and its title, with the title resolved through
         * StringUtils.getString.
         */
        void bind(ListItem listItem) {
            iconView.setEnabled(false);
            iconView.setImageResource(listItem.getImage());
            String title = StringUtils.getString(listItem.getTitle());
            titleView.setText(title);
        }
    }

    static class BalanceItemHolder {

        private FontTextView titleView;

        private AppCompatImageView iconView;

        private FontTextView balanceView;

        BalanceItemHolder(View view) {
            titleView = (FontTextView) view.findViewById(R.id.rimd_title);
            iconView = (AppCompatImageView) view.findViewById(R.id.rimd_icon);
            balanceView = (FontTextView) view.findViewById(R.id.rimd_balance);
        }

        /**
         * Type 0 puts the user's display name in the title and the formatted toman amount of the
         * financial balance in the balance view. Type 7 keeps the item's own title and shows the
         * gift points through the R.string.point format.
         */
        void bind(ListItem listItem) {
            iconView.setEnabled(false);
            iconView.setImageResource(listItem.getImage());
            CharSequence title;

            if (listItem.getType() == 0) {
                title = TextFormatter.getUserDisplayName();
                titleView.setText(title);
                title = TextFormatter.formatTomanAmount(AppData.INSTANCE.getFinancialBalance());
            } else if (7 == listItem.getType()) {
                titleView.setText(listItem.getTitle());
                title = StringUtils.getString(R.string.point, AppData.INSTANCE.getGiftPoint());
            } else {
                // getView only sends types 0 and 7 here, so this branch is reached only by direct
                // calls, and it leaves the balance view unchanged.
                return;
            }
            balanceView.setText(title);
        }
    }

    static class ReferralItemHolder {

        private FontTextView titleView;
        private AppCompatImageView iconView;
        private FontTextView subtitleView;

        ReferralItemHolder(View view) {
            titleView = (FontTextView) view.findViewById(R.id.rimd_title);
            iconView = (AppCompatImageView) view.findViewById(R.id.rimd_icon);
            subtitleView = (FontTextView) view.findViewById(R.id.rimd_subtitle);
        }

        /**
         * Like the menu row, plus a fixed subtitle taken from R.string.hint_referral_subtitle.
         */
        void bind(ListItem listItem) {
            iconView.setEnabled(false);
            iconView.setImageResource(listItem.getImage());
            String title = StringUtils.getString(listItem.getTitle());
            titleView.setText(title);
            subtitleView.setText(R.string.hint_referral_subtitle);
        }
    }
}
