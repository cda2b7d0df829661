/*
 * Parsing runs in doInBackground and all view work runs in onPostExecute on the main thread. A
 * province change refills the city wheel, which then refills the county wheel, so the three wheels
 * always form one chain. The pick reaches the Callback only through the positive button.
 * setHideProvince, setHideCounty and setCallback are read in onPostExecute, so they must be called
 * before execute().
 */
package org.renvirex.www.cgmp.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * 省市区选择: loads assets/city.json in the background, then shows province, city and county
 * wheels starting at the names given to execute().
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity mActivity;
    private Callback mCallback;
    private boolean mHideProvince = false;
    private boolean mHideCounty = false;
    private String mSelectedProvince = "";
    private String mSelectedCity = "";
    private String mSelectedCounty = "";

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // A name that is not given stays empty and normally matches no entry, so that wheel starts
        // at index 0.
        if (params.length > 0) mSelectedProvince = params[0];
        if (params.length > 1) mSelectedCity = params[1];
        if (params.length > 2) mSelectedCounty = params[2];
        // try-with-resources closes the asset stream even when parsing throws.
        try (Reader reader = new InputStreamReader(mActivity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any read or parse error becomes an empty list, which onPostExecute reports through
            // onAddressInitFailed.
            LogCG.e(e.getMessage());
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(final ArrayList<Province> provinces) {
        // Without a callback the pick has nowhere to go, so no dialog is built.
        if (mCallback == null) return;
        // Gson returns null for an empty document, which is why null is checked alongside isEmpty.
        if (provinces == null || provinces.isEmpty()) {
            mCallback.onAddressInitFailed();
            return;
        }
        LinearLayout wheels = new LinearLayout(mActivity);
        final NumberPicker provincePicker = new NumberPicker(mActivity);
        final NumberPicker cityPicker = new NumberPicker(mActivity);
        final NumberPicker countyPicker = new NumberPicker(mActivity);
        // Width 0 with weight 1 gives each visible wheel an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // A hidden wheel is still created and filled but not added, so the listeners and the OK
        // handler can read its value unchanged.
        if (!mHideProvince) wheels.addView(provincePicker, params);
        wheels.addView(cityPicker, params);
        if (!mHideCounty) wheels.addView(countyPicker, params);

        // The province wheel must be filled first, because showCities reads its current value,
        // which setValues has just set to the preselected index.
        setValues(provincePicker, names(provinces), mSelectedProvince);
        showCities(provinces.get(provincePicker.getValue()), cityPicker, countyPicker);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Refilling the cities also refills the counties, because showCities ends with
                // showCounties.
                showCities(provinces.get(newVal), cityPicker, countyPicker);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province comes from its wheel's current value, since this listener receives
                // only the new city index.
                showCounties(provinces.get(provincePicker.getValue()).getCities().get(newVal), countyPicker);
            }
        });

        new AlertDialog.Builder(mActivity)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // All three indices are read from the wheels at click time, not remembered
                        // from the listeners.
                        Province province = provinces.get(provincePicker.getValue());
                        City city = province.getCities().get(cityPicker.getValue());
                        // When a city has no counties, its wheel shows one blank entry at index 0
                        // and get would fail, so null is passed instead; a hidden county wheel
                        // also yields null.
                        County county = mHideCounty || city.getCounties().isEmpty()
                                ? null : city.getCounties().get(countyPicker.getValue());
                        mCallback.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private void showCities(Province province, NumberPicker cityPicker, NumberPicker countyPicker) {
        // Every refill tries the originally preselected name again. After the user changes
        // province, a city with the same name in the new province is selected; otherwise the wheel
        // falls back to index 0.
        setValues(cityPicker, names(province.getCities()), mSelectedCity);
        showCounties(province.getCities().get(cityPicker.getValue()), countyPicker);
    }

    private void showCounties(City city, NumberPicker countyPicker) {
        setValues(countyPicker, names(city.getCounties()), mSelectedCounty);
    }

    /**
     * Shows the names on the wheel, starting at the selected name when it is there.
     */
    private static void setValues(NumberPicker picker, String[] names, String selected) {
        // Displayed values are cleared first so that an old, shorter array is not indexed past its
        // end once the max value grows, for example from 3 names to 10.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0..0 with one blank entry, so the max never drops
        // below 0.
        picker.setMaxValue(Math.max(names.length - 1, 0));
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        int index = 0;
        // The loop keeps the last match, so with duplicate names the later one wins; with no match
        // the index stays 0.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(selected)) index = i;
        }
        picker.setValue(index);
    }

    private static String[] names(List<?> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            Object area = areas.get(i);
            // The list must hold only Province, City or County, since any other element fails the
            // County cast.
            names[i] = area instanceof Province ? ((Province) area).getAreaName()
                    : area instanceof City ? ((City) area).getAreaName() : ((County) area).getAreaName();
        }
        return names;
    }

    /**
     * onAddressPicked receives a null county when the county wheel is hidden or the city has none.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
