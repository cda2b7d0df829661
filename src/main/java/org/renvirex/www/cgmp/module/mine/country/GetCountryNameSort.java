package org.renvirex.www.cgmp.module.mine.country;

/**
 * 根据拼音取首字母
 */
public class GetCountryNameSort {

    /**
     * The upper-case first letter of the key, "#" when it does not start with a letter, null for
     * an empty key.
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.trim().isEmpty()) return null;
        char first = Character.toUpperCase(sortKey.trim().charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
