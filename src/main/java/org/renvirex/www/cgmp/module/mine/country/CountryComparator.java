/*
 * Orders country entries by their sortLetters, forcing "@" entries first and "#" entries last; for
 * example "A" against "#" gives -1.
 */
package org.renvirex.www.cgmp.module.mine.country;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {
    @Override
    public int compare(CountrySortModel t1, CountrySortModel t2) {
        String sl1 = t1.sortLetters;
        String sl2 = t2.sortLetters;
        if ("@".equals(sl1) || "#".equals(sl2)) {
            return -1;
        } else if ("#".equals(sl1) || "@".equals(sl2)) {
            return 1;
        }
        return sl1.compareTo(sl2);
    }
}
