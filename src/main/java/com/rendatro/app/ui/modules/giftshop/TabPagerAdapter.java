/*
 * Supplies the pager with fragments and tab titles from two parallel lists. addFragment appends to
 * both, so index i always pairs the i-th fragment with the i-th title, and getCount follows the
 * fragment list.
 */
package com.rendatro.app.ui.modules.giftshop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    private final List<String> titles;

    TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; a position outside 0 to getCount minus 1 throws from the
        // list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
