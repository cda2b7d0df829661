/*
 * Adds to a country entry the sort letters used by the comparator and adapter, plus a spelling
 * token that starts empty.
 */
package org.renvirex.www.cgmp.module.mine.country;

public class CountrySortModel extends CountryModel {
    public String sortLetters;  //显示数据拼音的首字母
    CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String countryName, String countryCode, String countryNumber, int relatedHeimiGoToTotal) {
        super(countryName, countryCode, countryNumber, relatedHeimiGoToTotal);
    }
}
