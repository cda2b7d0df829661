/*
 * Feeds a ViewPager with search-result fragments of one fragment type and titles each page with
 * that fragment's model name. Callers replace the whole list through setFragments. Because
 * getItemPosition reports every fragment as gone, each replacement makes the pager drop and
 * rebuild its pages rather than reuse old ones.
 */
package org.renvirex.www.cgmp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.module.search.UserSearchFragment;

/**
 * 用户搜索结果的分页适配器
 */
public class UserSearchVPAdapter<T extends UserSearchFragment> extends FragmentStatePagerAdapter {

    private List<T> mFragments = new ArrayList<>();

    public UserSearchVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LogCG.i("positoin %d pagetitle %s", position, mFragments.get(position).getModelName());
        if (mFragments == null || mFragments.size() == 0) {
            return "";
        } else {
            return mFragments.get(position).getModelName();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Exceptions thrown by the base class while committing page transactions are printed
            // and swallowed, so a failed commit does not end the screen.
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFragments(List<T> items) {
        mFragments.clear();
        mFragments.addAll(items);
        notifyDataSetChanged();
    }

}
