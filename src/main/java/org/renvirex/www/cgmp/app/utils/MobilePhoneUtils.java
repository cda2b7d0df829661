/*
 * Looks up a country name by code, ignoring case, in a string array resource of name-code entries,
 * and returns null when no entry matches.
 */
package org.renvirex.www.cgmp.app.utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;

public class MobilePhoneUtils {
    public static String getCountryNameByCode(String countryCode) {
        String[] countryArray = MyApplication.getContext().getResources().getStringArray(R.array.country_code_list_ch);
        for (String s : countryArray) {
            // Each entry must contain a "-", or the indexing below fails.
            String[] country = s.split("-");
            String name = country[0];
            String code = country[1];
            if (code.equalsIgnoreCase(countryCode)) {
                return name;
            }
        }
        return null;
    }
}
