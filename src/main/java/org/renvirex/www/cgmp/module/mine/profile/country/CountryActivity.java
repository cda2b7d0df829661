/*
 * Shows a sorted, letter-indexed list of countries with their dialing codes and returns the picked
 * one to the caller. onCreate builds the views and wires the side index bar and item clicks. It
 * then builds the list from a string array resource, sorts it with CountryComparator and hands it
 * to the adapter. The adapter and the click handler share mAllCountryList, so a clicked row's
 * position indexes straight into that list. A click puts the name, dialing code and phone digit
 * count into a result Intent and finishes.
 */
package org.renvirex.www.cgmp.module.mine.profile.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.country.CharacterParserUtil;
import org.renvirex.www.cgmp.module.mine.country.CountryComparator;
import org.renvirex.www.cgmp.module.mine.country.CountrySortAdapter;
import org.renvirex.www.cgmp.module.mine.country.CountrySortModel;
import org.renvirex.www.cgmp.module.mine.country.GetCountryNameSort;
import org.renvirex.www.cgmp.module.mine.country.SideBar;
import org.renvirex.www.cgmp.module.mine.register.RegisterActivity;

/**
 * <pre>
 *     desc   : 选择国家的地區Activity頁面
 * </pre>
 */

public class CountryActivity extends BaseActivity {

    private CountrySortAdapter adapter;
    private ListView country_lv_countryList;
    private SideBar sideBar;
    private CharacterParserUtil characterParserUtil;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private CountryComparator pinyinComparator;
    private List<CountrySortModel> mAllCountryList;

    /**
     * 根据首字母获取国家名称
     */
    private GetCountryNameSort countryChangeUtil;

    /**
     * Starts the screen with startActivity, not for a result.
     */
    public static void activityStart(Context context) {
        Intent intent = new Intent(context, CountryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_country;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because setListener and getCountryList use the side bar,
        // adapter and parsers it creates.
        initView();
        setListener();
        getCountryList();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    private void initView() {
        initToolbar();
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        // 索引列表
        TextView dialog = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialog);

        mAllCountryList = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        // 始化汉字转拼音类,首字母
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        // The adapter receives mAllCountryList itself, the same list that getCountryList fills and
        // the click handler reads.
        adapter = new CountrySortAdapter(this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }

    private void initToolbar() {
        String title = getResources().getString(R.string.country_zone);
        // ibBack and toolbarTitle are fields of BaseActivity.
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        // 初始化状态栏
        initStatusBar();
    }

    private void setListener() {
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s
                        .charAt(0));
                // -1 means no country starts with that letter, so the list does not scroll.
                if (position != -1) {
                    country_lv_countryList.setSelection(position);
                }
            }
        });

        //ListView的点击事件
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String countryName = mAllCountryList.get(i).countryName;
                String countryNumber = mAllCountryList.get(i).countryNumber;
                int phoneNumBits = mAllCountryList.get(i).phoneNumBits;

                Intent data = new Intent();
                // The class set on the Intent starts nothing; the Intent only carries the extras
                // back through setResult.
                data.setClass(CountryActivity.this, RegisterActivity.class);
                data.putExtra("countryName", countryName);
                data.putExtra("countryNum", countryNumber);
                data.putExtra("phoneNumBits", phoneNumBits);

                setResult(RESULT_OK, data);
                finish();
            }
        });

    }

    private void getCountryList() {
        String[] temList = getResources().getStringArray(R.array.country_code_list_ch);
        for (String country : temList) {
            // Each entry holds a name, a dialing code and a digit count joined by '-'. For
            // example, "Name-123-9" gives name "Name", code "123" and 9 digits. Parts after the
            // third are ignored. Fewer than three parts throws ArrayIndexOutOfBoundsException, and
            // a non-numeric third part throws NumberFormatException.
            String[] s = country.split("-");
            String countryName = s[0];
            String countryNumber = s[1];
            int phoneNumBits = Integer.parseInt(s[2]);

            String selling = characterParserUtil.getSelling(countryName);
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, selling, phoneNumBits);
            String key = countryChangeUtil.getSortLetterBySortKey(selling);
            // When no sort letter comes from the getSelling result, the country name itself is
            // tried.
            if (key == null) {
                key = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = key;
            mAllCountryList.add(countrySortModel);
        }

        // Sorted once, after all entries are added; the adapter is then refreshed with the same
        // list.
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);

    }

    @Override
    protected void onPause() {
        // onPause and onResume only call the superclass.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
