/*
 * Groups shared constants: distribution channel names, sort direction codes, key names, input
 * validation patterns, a 1 GB size floor and the manifest meta-data key for the channel.
 */
package org.renvirex.www.cgmp.app.utils;

public interface Constant {
    String CHANNEL_RENVIREX = "renvirex";

    String CHANNEL_JIFENG = "jifeng";

    String CHANNEL_ANZHI = "anzhi";

    String CHANNEL_360 = "_360";

    String CHANNEL_HUAWEI = "huawei";

    String CHANNEL_SMARTISAN = "smartisan";

    String CHANNEL_XIAOMI = "xiaomi";

    String CHANNEL_OPPO = "oppo";

    String CHANNEL_BAIDU = "baidu";

    String CHANNEL_VIVO = "vivo";

    String CHANNEL_ALIYUN = "aliyun";

    String CHANNEL_SAMSUNG = "samsung";

    String CHANNEL_WANDOUJIA = "wandoujia";

    String CHANNEL_YINGYONGBAO = "yingyongbao";

    String CHANNEL_GOOGLE_PLAY = "google_play";

    String CHANNEL_TEST = "_test";

    int ASCENDANT = 1;

    int DESCENDANT = 2;

    String DEFAULT_AVATAR_NAME = "avatar.jpg";

    String SP_DEFAULT_STORAGE = "DEFAULT_STORAGE";

    String VIDEO_CAT_COVER = "video_cat_cover";

    String RADIO_CAT_COVER = "radio_cat_cover";

    /**
     * Matches exactly eleven digits: a three-digit prefix from the listed ranges followed by eight
     * more digits.
     */
    String PHONE_NUMBER_REG = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";

    /**
     * Accepts 2 to 18 characters, each a digit, a lowercase ASCII letter or a CJK ideograph from
     * U+4E00 to U+9FA5. Uppercase letters fail.
     */
    String NICKNAME_REG = "^[0-9a-z\\x{4e00}-\\x{9fa5}]{2,18}$";

    long VOLUME_SPACE_1GB = 1024 * 1024 * 1024L;

    String PERSONAL_SETTINGS = "PERSONAL_SETTINGS";

    String META_CHANNEL_NAME = "UMENG_CHANNEL";

    String COUNTRY_NAME = "countryName";

    String COUNTRY_NUM = "countryNum";

    String PHONE_NUM_BITS = "phoneNumBits";
}
