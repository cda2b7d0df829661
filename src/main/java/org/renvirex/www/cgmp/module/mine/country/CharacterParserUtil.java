package org.renvirex.www.cgmp.module.mine.country;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音: "中國大陸" gives "zhongguodalu".
 */
public class CharacterParserUtil {
    private Transliterator mTransliterator;

    /**
     * The spelling in lower case without spaces or tones.
     */
    public String getSelling(String chs) {
        if (chs == null) return null;
        if (mTransliterator == null) {
            mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return mTransliterator.transliterate(chs).replace(" ", "");
    }
}
