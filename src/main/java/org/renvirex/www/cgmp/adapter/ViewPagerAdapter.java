/*
 * Drives a fragment ViewPager of channels by keeping a list of fragments and a parallel list of
 * channels whose titles name the pages. Each mutating method changes both lists at the same index
 * and then calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager
 * rebuilds its pages after each change.
 */
package org.renvirex.www.cgmp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.renvirex.www.cgmp.entity.Channel;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Must keep the same length and order as fragments, because one position indexes both lists.
     */
    List<Channel> mChannels=new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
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
        return mChannels == null ? "" : mChannels.get(position).getmTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItems(List<Fragment> fragments_data, List<Channel> channels) {
        // Both lists are kept by reference rather than copied, so later changes the caller makes
        // to them show up in the pager.
        fragments = fragments_data;
        this.mChannels=channels;
        notifyDataSetChanged();
    }

    public void setItems(List<Fragment> fragments_data, Channel[] channels) {
        fragments = fragments_data;
        this.mChannels=Arrays.asList(channels);
        notifyDataSetChanged();
    }

    public void addItem(Fragment fragment,Channel channel) {
        this.mChannels.add(channel);
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void delItem(int position) {
        this.mChannels.remove(position);
        fragments.remove(position);
        notifyDataSetChanged();
    }

    public int delItem(String name) {
        // Removes the first channel whose title equals name and returns its index. It returns -1
        // when nothing matches or name is null, and null channels are skipped.
        int index = -1;
        for (int i = 0; i < mChannels.size(); i++) {
            if (mChannels.get(i) != null && name != null && name.equals(mChannels.get(i).getmTitle())) {
                index = i;
                break;
            }
        }
        if(index != -1){
            delItem(index);
        }
        return index;
    }

    public void swapItems(int fromPosition,int toPosition){
        // Both lists are swapped together, so each fragment stays paired with its channel.
        // Collections.swap throws IndexOutOfBoundsException for a position outside either list.
        Collections.swap(mChannels, fromPosition, toPosition);
        Collections.swap(fragments,fromPosition,toPosition);
        notifyDataSetChanged();
    }

    public void modifyTitle(int position,Channel channel){
        // Only the channel is replaced, so the page keeps its fragment and only its title changes.
        this.mChannels.set(position,channel);
        notifyDataSetChanged();
    }

}
