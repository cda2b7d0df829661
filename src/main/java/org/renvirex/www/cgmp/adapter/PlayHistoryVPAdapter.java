/*
 * Feeds a ViewPager from two parallel lists, page fragments and tab titles, which setItems
 * replaces together and then redraws. The page count follows only the fragment list, so a shorter
 * or null title list gives empty titles instead of failing.
 */
package org.renvirex.www.cgmp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Play-history pages (video, radio) with their titles; page i is titled by titles[i].
 */
public class PlayHistoryVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public PlayHistoryVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards a missing or short title list: with three fragments and two titles, page 2 gets
        // an empty title.
        return titles == null || position >= titles.size() ? "" : titles.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception from committing the pending fragment work is printed and swallowed rather
        // than passed to the caller.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItems(List<Fragment> fragments, List<String> titles) {
        // Keeps the caller's lists by reference; fragments must not be null, since getCount calls
        // size() on it.
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }
}
