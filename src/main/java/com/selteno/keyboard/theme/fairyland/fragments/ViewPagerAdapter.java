package com.selteno.keyboard.theme.fairyland.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the main pager; pages added later are appended or inserted at a given index.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> pages;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    public void addItem(Fragment fragment) {
        pages.add(fragment);
        notifyDataSetChanged();
    }

    public void addItem(Fragment fragment, int index) {
        pages.add(index, fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages can be inserted in front of others, so every page is placed again on a change.
        return POSITION_NONE;
    }
}
