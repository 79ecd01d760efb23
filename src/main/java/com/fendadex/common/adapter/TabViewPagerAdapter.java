/*
 * Pairs a list of fragments with a parallel list of tab titles for a pager, so position i shows
 * the i-th fragment under the i-th title.
 */
package com.fendadex.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least as many entries as fragments, or a title lookup for a later
        // page runs past the list's end and throws.
        return titles.get(position);
    }

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // This behavior keeps off-screen pages at STARTED, so only the visible page reaches
        // onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

}
