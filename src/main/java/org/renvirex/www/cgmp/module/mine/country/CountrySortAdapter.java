/*
 * Backs a list of countries in which each row shows a name and number, plus a letter header only
 * on the first row of each letter group. A section is the char code of an entry's first sort
 * letter: getSectionForPosition reads it, and getPositionForSection scans for the first row whose
 * upper-cased first letter matches. getView compares the two to decide whether a row shows its
 * header, so headers line up with groups only when equal letters sit next to each other in the
 * list. Row views are reused through a tag holding their text views.
 */
package org.renvirex.www.cgmp.module.mine.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.renvirex.www.cgmp.R;

public class CountrySortAdapter extends BaseAdapter implements SectionIndexer{

    private List<CountrySortModel> mList;
    private Context mContext;

    public CountrySortAdapter(Context mContext,List<CountrySortModel> mList){
        this.mContext = mContext;
        // A null list becomes an empty one, so getCount and the lookups never see null.
        if(mList == null)
            this.mList = new ArrayList<CountrySortModel>();
        else
            this.mList = mList;
    }

    /**
     * Swaps in the given list itself and redraws every visible row.
     */
    public void updateListView(List<CountrySortModel> mList){
        if(mList == null)
            this.mList = new ArrayList<CountrySortModel>();
        else
            this.mList = mList;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        CountrySortModel mContent = mList.get(i);
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_country_item, null);
            viewHolder.country_sortName = view.findViewById(R.id.country_catalog);
            viewHolder.country_name = view.findViewById(R.id.country_name);
            viewHolder.country_number = view.findViewById(R.id.country_number);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // The section is the first letter's char value, for example 65 for "A".
        int section = getSectionForPosition(i);
        // For rows "A", "A", "B", row 1 has section 65 but getPositionForSection(65) returns 0, so
        // its header is hidden.
        if(i == getPositionForSection(section)){
            viewHolder.country_sortName.setVisibility(View.VISIBLE);
            viewHolder.country_sortName.setText(mContent.sortLetters);
        }else{
            viewHolder.country_sortName.setVisibility(View.GONE);
        }
        viewHolder.country_name.setText(this.mList.get(i).countryName);
        viewHolder.country_number.setText(this.mList.get(i).countryNumber);
        return view;
    }

    @Override
    public int getPositionForSection(int section){
        // Section 42 always maps to the first row; any other section is found by a linear scan.
        if(section != 42){
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mList.get(i).sortLetters;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }else
            return 0;
        // Returned when no row starts with the requested letter.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The first character widens to int; an empty sortLetters string would throw here.
        return mList.get(position).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Caches the three text views on the row so findViewById runs only when a row is first
     * inflated.
     */
    private static class ViewHolder{
        TextView country_sortName;
        TextView country_name;
        TextView country_number;
    }
}
