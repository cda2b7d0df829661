/*
 * Central store of app-wide constants: API versions, request and message codes, play modes,
 * intent, bundle and preference keys, storage paths, date formats and theme colors. Several fields
 * are computed during class initialization from MyApplication.getContext() and Environment, so the
 * class must first be touched only once that context exists. init() then has to run before the
 * shared date formats and the Weixin fields are used, because it gives the formats their time
 * zones and picks the Weixin id and secret from the build channel. The nested classes only group
 * related numeric and string codes.
 */
package org.renvirex.www.cgmp.app.config;

import android.os.Environment;

import com.blankj.utilcode.util.ObjectUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.utils.MetaUtils;

public class AppConfig {
    /**
     * Kept as ints and exposed as strings through getApiVer() and getApiVer2(), e.g. 1 becomes
     * "1".
     */
    private static final int API_VER = 1;
    private static final int API_VER_2 = 2;
    private static final String CLIENT_TYPE = "android";

    /**
     * Purpose values for requesting a mobile code; being private, they are reachable from outside
     * only through the three getPostMobilecode...Type() methods below.
     */
    private static final String POST_MOBILECODE_FORGETMOBILE_TYPE = "forget_password";
    private static final String POST_MOBILECODE_REGISTER_TYPE = "register";
    private static final String POST_MOBILECODE_UPDATEMOBILE_TYPE = "modify_mobile";

    /**
     * Play modes use 502 to 505, and the request codes below use 500 and 501, so all six of these
     * codes are distinct.
     */
    public static final int PLAY_MODE_ALL_ONCE = 502;// 播放全部一次

    public static final int PLAY_MODE_SINGLE_ROUND = 503;// 单个反复播放

    public static final int PLAY_MODE_ALL_ROUND = 504;// 顺序或随机反复播放

    public static final int PLAY_MODE_SINGLE = 505;// 播放单个

    public static final String GUIDE_UPDATE = "guide_update";

    public static final String GUIDE_VERSION = "version_code";

    public static final int UPDATE_APK_REQUEST_CODE = 501;

    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 500;


    /**
     * 新闻类型
     */
    private static final String POST_NEWS_INFO_TYPE = "news";
    /**
     * Private with no accessor, so only AppConfig's own code can read these content type strings.
     */
    private static final String POST_NEWS_VIDEO_TYPE = "video";
    private static final String POST_NEWS_RADIO_TYPE = "radio";
    private static final String POST_NEWS_ESSENCE_TYPE = "essence";
    private static final String POST_NEWS_PIC_TYPE = "pic";

    private static final String POST_NEWS_SPECIAL_TYPE = "special";//special 专题
    private static final String POST_NEWS_ALL_TYPE = "all";
    private static final String POST_NEWS_LIVE_TYPE = "live";//live 直播

    /**
     * 栏目类型
     */
    public static final String NEWS_MODEL_ALL = "all";
    /**
     * Several values repeat across groups: "all" also appears in POST_NEWS_ALL_TYPE, and "video",
     * "radio", "essence", "article" and "subject" also appear in FavoriteType, so string
     * comparisons match across these groups.
     */
    public static final String NEWS_MODEL_INFO = "info";
    public static final String NEWS_MODEL_VIDEO = "video";
    public static final String NEWS_MODEL_RADIO = "radio";
    public static final String NEWS_MODEL_LIVE = "live";
    public static final String NEWS_MODEL_ESSENCE = "essence";
    public static final String NEWS_MODEL_SPECIAL = "special";
    public static final String NEWS_MODEL_ARTICLE = "article";
    public static final String NEWS_MODEL_SUBJECT = "subject";//subject 专题

    public static final String NEWS_TYPE_HOME = "home";
    public static final String NEWS_TYPE_LIST = "list";
    public static final String NEWS_TYPE_FOCUS = "focus";
    public static final String ARTICLE_TYPE_HELP = "article_type_help";

    public static final String RADIO_COVER_PREFIX = "radio-cover-";
    /**
     * LOGIN_ACK and SUCCESS_ACK are both 1, so a comparison against one also accepts the other.
     */
    public static final int FAIL_ACK = 0;
    public static final int SUCCESS_ACK = 1;
    public static final int LOGIN_ACK = 1;

    public static final int HOT_KEYWORD_LIMIT = 10;
    public static final int HOT_KEYWORD_UP = 3;

    /**
     * Countdown for resending a code: 60 ticks with an interval of 1000 between them, 60 × 1000 =
     * 60000 in all.
     */
    public static final int SEND_CODE_TIMER_PERIOD = 60;
    public static final int SEND_CODE_TIMER_INTERVAL = 1000;

    /**
     * Prefix of a data URI for a base64 JPEG, so prepending it to an encoded image gives
     * "data:image/jpeg;base64,<data>".
     */
    public static final String AVATAR_HEAD_STR = "data:image/jpeg;base64,";
    /**
     * 102400 = 100 × 1024, i.e. 100 KB, twice the 51200 limit used for feedback images.
     */
    public final static long AVARTA_MAX_SIZE = 102400L;
    public final static long FEEDBACK_IMG_MAX_SIZE = 51200L;//50KB

    /**
     * A time-only pattern in the device locale; init() never assigns it a time zone, so it formats
     * in the default zone.
     */
    public static final DateFormat DEFUALT_TIME_PATTERN = new SimpleDateFormat(
            "HH:mm:ss", Locale.getDefault());

    /**
     * Only looked up here; these zones take effect on the formats below when init() runs.
     */
    public static final TimeZone GMT8_TIME_ZONE
            = TimeZone.getTimeZone("GMT+8");
    public static final TimeZone GMT0_TIME_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Each DateFormat here is one shared instance, so changing its zone or pattern affects every
     * caller that uses it.
     */
    public static final DateFormat LIVE_SCHEDULE_TIME_PATTERN = new SimpleDateFormat(
            "HH:mm", Locale.CHINA);

    /**
     * After init() this formats in GMT+8, e.g. the instant 1970-01-01 00:00:00 GMT comes out as
     * "1970-01-01 08:00:00".
     */
    public static final DateFormat DEFAULT_TIME_PATTERN = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final DateFormat YYYYMMDD_PATTERN = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);

    /**
     * This and HHMMSS_PATTERN_GMT8 share the pattern and differ only in the zone init() assigns,
     * so the same instant prints eight hours apart, e.g. "00:00:00" here and "08:00:00" there.
     */
    public static final DateFormat HHMMSS_PATTERN_GMT0 = new SimpleDateFormat(
            "HH:mm:ss", Locale.getDefault());

    public static final DateFormat HHMMSS_PATTERN_GMT8 = new SimpleDateFormat(
            "HH:mm:ss", Locale.CHINA);

    /**
     * Colors are read from resources while the class loads, so if getContext() returned null at
     * that moment, the call to getResources() would throw a NullPointerException during
     * initialization.
     */
    public static final int LIVE_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.live);
    public static final int VIDEO_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.video);
    public static final int RADIO_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.radio);
    public static final int ESSENCE_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.essence);
    public static final int PICS_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.pics);
    /**
     * SPECIAL_COLOR reads the subject color resource, matching the "special"/"subject" pairing
     * used above.
     */
    public static final int SPECIAL_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.subject);
    public static final int INFO_COLOR = MyApplication.getContext().getResources()
            .getColor(R.color.info);

    public static final Long MEMBERID = 8888L;

    /**
     * 存储路径
     */
    public static final int STORATE_INNER_SDCARD = 5000;
    /**
     * Storage choices; STORAGE_PATH below starts at 5000, the inner-card value.
     */
    public static final int STORATE_OUTER_SDCARD = 5002;

    public static final String PACKAGE_NAME = MyApplication.getContext().getPackageName();
    /**
     * APP_NAME is simply the package name, so both give the same folder name.
     */
    public static final String APP_NAME = AppConfig.PACKAGE_NAME;
    /**
     * Each of these paths is absolute: the external storage root, then the package name, then a
     * folder, e.g. <root>/<package>/Audio/, with a trailing slash so a file name can be appended
     * directly.
     */
    public static final String PRIMARY_SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String AUDIO_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Audio/";
    public static final String VIDEO_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Video/";
    public static final String JSON_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Json/";
    public static final String PHOTO_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Photo/";
    public static final String DATA_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Data/";
    public static final String CACHE_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Cache/";
    public static final String IMG_PATH = AppConfig.DATA_PATH + "/Img/";
    public static final String LOG_PATH = AppConfig.PRIMARY_SDCARD_PATH + "/" + AppConfig.PACKAGE_NAME + "/Log/";
    /**
     * Lives under the app's own cache directory rather than external storage, unlike the paths
     * above.
     */
    public static final String OKHTTP_CATH_PATH = MyApplication.getContext().getCacheDir().getAbsolutePath()
            + "/HttpCache";
    /**
     * These three are relative, with no leading slash, so a caller must prepend a storage root to
     * use them as full paths.
     */
    public static final String RELATIVE_DOWNLOAD_PATH = "Android/data/" + AppConfig.PACKAGE_NAME;
    public static final String APP_FILE_PATH = "Android/data/" + MyApplication.getContext().getPackageName() + "/files/";
    public static final String APP_CACHE_PATH = "Android/data/" + MyApplication.getContext().getPackageName()
            + "/cache/";
    /**
     * Public and not final, unlike most fields here: it starts at the STORATE_INNER_SDCARD value
     * and any code can reassign it, e.g. to STORATE_OUTER_SDCARD.
     */
    public static int STORAGE_PATH = 5000;

    /**
     * Add and update are 1 and 2, while delete is 10000, so the three codes never overlap.
     */
    public final static int SYNC_STATUS_ADD = 1;
    public final static int SYNC_STATUS_UPDATE = 2;
    public final static int SYNC_STATUS_DELETE = 10000;

    /**
     * Not final and null until init() assigns one of the two pairs, so reading them before init()
     * yields null.
     */
    public static String WEIXIN_APP_ID;
    public static String WEIXIN_APP_SECRET;

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String DEFAULT_WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String DEFAULT_WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    public static final String GOOGLE_WEIXIN_APP_ID = "YOUR_GOOGLE_WEIXIN_APP_ID";
    public static final String GOOGLE_WEIXIN_APP_SECRET = "YOUR_GOOGLE_WEIXIN_APP_SECRET";

    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";

    public static final String SINAWB_APP_KEY = "YOUR_SINAWB_APP_KEY";
    public static final String SINAWB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * The concatenation builds one comma-separated scope string with no spaces between entries.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
    public static final String QQ_SCOPE = "all";
    public static final int TOKENOUTOFDATE = 30;

    public static String getApiVer() {
        return String.valueOf(API_VER);
    }

    public static String getApiVer2() {
        return String.valueOf(API_VER_2);
    }

    /**
     * Must run once before the date formats or the Weixin fields are used; calling it again just
     * reapplies the same zones and the same channel-based choice.
     */
    public static void init() {
        LIVE_SCHEDULE_TIME_PATTERN.setTimeZone(AppConfig.GMT8_TIME_ZONE);
        DEFAULT_TIME_PATTERN.setTimeZone(AppConfig.GMT8_TIME_ZONE);

        HHMMSS_PATTERN_GMT0.setTimeZone(AppConfig.GMT0_TIME_ZONE);
        HHMMSS_PATTERN_GMT8.setTimeZone(AppConfig.GMT8_TIME_ZONE);

        // The channel is looked up through MetaUtils by the meta-data key "UMENG_CHANNEL".
        String channel = MetaUtils.getAppMetaData(MyApplication.getContext(),
                "UMENG_CHANNEL");
        // Only the exact channel value "google_play" selects the Google pair; a null, empty or any
        // other channel falls through to the default pair.
        if (ObjectUtils.isNotEmpty(channel) && "google_play".equals(channel)) {
            WEIXIN_APP_ID = GOOGLE_WEIXIN_APP_ID;
            WEIXIN_APP_SECRET = GOOGLE_WEIXIN_APP_SECRET;
        } else {
            WEIXIN_APP_ID = DEFAULT_WEIXIN_APP_ID;
            WEIXIN_APP_SECRET = DEFAULT_WEIXIN_APP_SECRET;
        }
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String getPostMobilecodeForgetMobileType() {
        return POST_MOBILECODE_FORGETMOBILE_TYPE;
    }

    public static String getPostMobilecodeRegisterType() {
        return POST_MOBILECODE_REGISTER_TYPE;
    }

    public static String getPostMobilecodeUpdateMobileType() {
        return POST_MOBILECODE_UPDATEMOBILE_TYPE;
    }

    /**
     * 时间
     */
    public static final String PIC_TOP_UPDATE_TIME = "pic_top_update_time";
    public static final String VIDEO_TOP_UPDATE_TIME = "video_top_update_time";
    public static final String RADIO_TOP_UPDATE_TIME = "radio_top_update_time";
    public static final String NEWS_TOP_UPDATE_TIME = "news_top_update_time";

    public static final long ONE_MIN = 3600;
    public static final long ONE_SEC = 60;
    public static final long ONE_HOUR = 60 * 60 * 60;
    public static final long ONE_DAY = 60 * 60 * 60 * 24;
    public static final long ONE_MONTH = 60 * 60 * 60 * 24 * 30;

    /**
     * 顶部状态栏间距
     */
    public static final int ADD_TOP_STATUS_MARGIN_DP = 24;

    public static final int PUSH_VERSION_CODE = 7;

    /**
     * 拿手机的code
     */
    public static final String INTENT_STR_PARAMS_COUNTRYCODE = "countrycode";

    /**
     * bugly appid
     */
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";


    public static final String INTENT_STR_PARAMS_ALBUM_NUM = "album_num";

    public static final String INTENT_STR_PARAMS_VIDEO_NUM = "video_num";

    public static final String IS_FIRST_IN = "is_first_in";

    public static final String INTENT_STR_PARAMS_SENDTYPE_ONE = "y";

    /**
     * INTENT_STR_PARAMS_LOGINTYPE_MOBILE and INTENT_STR_PARAMS_MOBILE both equal "mobile", so
     * extras stored under either key address the same entry.
     */
    public static final String INTENT_STR_PARAMS_LOGINTYPE_MOBILE = "mobile";

    public static final String INTENT_STR_PARAMS_MOBILE = "mobile";

    public static final String INTENT_STR_PARAMS_TITLE = "title";

    public static final String INTENT_INT_PARAMS_ALBUM_ID = "album_id";

    public static final String INTENT_INT_PARAMS_THEME_COLOR = "theme_color";

    public static final String INTENT_STR_PARAMS_ARTICLE_URL = "article_url";

    public static final String INTENT_STR_PARAMS_ARTICLE_TITLE = "article_title";
    public static final String INTENT_STR_PARAMS_ARTICLE_DESC = "article_desc";
    public static final String INTENT_STR_PARAMS_ARTICLE_THUMB = "article_thumb";
    public static final String INTENT_INT_PARAMS_ARTICLE_ID = "article_id";
    public static final String INTENT_INT_PARAMS_ARTICLE_PICTURE = "article_picture";

    public static final String INTENT_STR_PARAMS_ARTICLE_SHARE_ENTITY = "article_share_entity";
    public static final String INTENT_STR_PARAMS_ARTICLE_TYPE = "article_type";
    public static final String INTENT_STR_VIDEO_DOWNLOAD_EXTRA6 = "video_download_extra6";


    public static final String INTENT_INT_PARAMS_CURRENT_PAGE = "current_page";
    public static final String INTENT_INT_PARAMS_TOTAL_COUNT = "total_count";
    public static final String INTENT_INT_PARAMS_PAGE_ITEM_INDEX = "page_item_index";
    public static final String INTENT_INT_PARAMS_ITEM_ID = "item_id";

    public static final String INTENT_INT_PARAMS_ITEM_EPISODE = "item_episode";
    public static final String INTENT_STR_PARAMS_CATNUM = "catnum_str";

    /**
     * Bundle keys are matched by their string value, so two constants with equal strings would
     * address the same entry.
     */
    public static final String BUNDLE_KEY_MODEL = "model";
    public static final String BUNDLE_KEY_MODEL_NAME = "model_name";

    public static final String BUNDLE_KEY_CAT_ID = "bundle_key_cat_id";
    public static final String BUNDLE_KEY_CAT_TITLE = "bundle_key_cat_title";

    public static final String BUNDLE_KEY_CAT_NUM = "bundle_key_cat_num";
    public static final String BUNDLE_KEY_ITEM_ID = "bundle_key_item_id";
    public static final String BUNDLE_KEY_ITEM_POS = "bundle_key_item_position";

    public static final String INTENT_STR_PARAMS_CATID = "catid_str";
    public static final String INTENT_INT_PARAMS_CATID = "catid_int";
    public static final String INTENT_STR_PARAMS_DATA_SOURCE = "data_source";

    public static final String ARGUMENT_CATID = "catid";

    public static final String ARGS_TAB_ID = "TAB_ID";
    public static final String ARGS_TAB_TITLE = "TAB_TITLE";
    public static final String ARGS_TAB_TYPE = "TAB_TYPE";

    public static final String BUNDLE_KEY_SOURCE_TYPE = "bundle_key_data_source";

    public static final String SOURCE_TYPE_LOCAL = "source_type_local";
    public static final String SOURCE_TYPE_NET = "source_type_net";

    public static final String BUNDLE_KEY_RADIO_PROGRAM_LIST_JSON = "bundle_key_radio_program_list_json";
    public static final String BUNDLE_KEY_PLAY_POSITION = "bundle_key_play_position";
    public static final String BUNDLE_KEY_RADIO_DOWNLOAD_PROGRAM =
            "bundle_key_radio_program";


    public static final String INTENT_LONG_PARAMS_PLAY_POSITION = "play_position";

    public static final String BUNDLE_KEY_SELECTED_CHANNELS = "selected_channels";
    public static final String BUNDLE_KEY_UNSELECTED_CHANNELS = "unselected_channels";

    public static final String INTENT_STR_PARAMS_JSON_CATAGORY_INFO = "json_catagory_info";
    public static final String INTENT_STR_PARAMS_JSON_ITEM_MAP = "json_item_map";

    /**
     * A file name only; the directory is chosen by the code that reads or writes it.
     */
    public static final String FILE_NAME_STARTUP_CONFIG_JSON = "startup_config.json";
    public static final String INTENT_INT_PARAMS_LIVE_CHANNEL_ID = "channel_id";

    public static final String SP_KEY_PLAY_MODE = "play_mode";

    public static final String SP_INSTANCE_VIDEO = "sp_video";

    /**
     * 播放设置 是否支持2G/3G下播放
     */
    public static final String ALLOW_PLAY_WITH_CELLULAR = "play_with_cellular";
    /**
     * 下载设置 是否支持2G/3G下下载
     */
    public static final String ALLOW_DOWNLOAD_WITH_CELLULAR = "download_with_cellular";


    public static final int MAX_HISTORY_AMOUNT = 100;


    /**
     * Four distinct message codes, 700 to 703, outside the 500 to 505 range used by the request
     * and play-mode codes.
     */
    public static final int MSG_PHONE_CODE = 700;
    public static final int MSG_PHONE_CODE_FINISH = 701;
    public static final int MSG_EMAIL_CODE = 702;
    public static final int MSG_EMAIL_CODE_FINISH = 703;

    /**
     * 登录类型
     */
    public class LoginType {

        /**
         * Login type codes 1 to 4; although LoginType is a non-static inner class, its constants
         * are read without any instance, e.g. AppConfig.LoginType.QQ is 2.
         */
        public static final int Mobile = 1;

        public static final int QQ = 2;

        public static final int WeiXin = 3;

        public static final int WeiBo = 4;

    }

    /**
     * 性别
     */
    public class Sex {
        public static final int MAN = 1;
        public static final int WOMAN = 2;
    }

    /**
     * 分享类型
     */
    public class ShareType {

        /**
         * Kept as short; the values 1 and 2 also appear in ShareEntityType, so a share type and a
         * share entity type cannot be told apart by value alone.
         */
        public static final short WXFRIEND = 1;

        public static final short WXMOMENTS = 2;

    }

    /**
     * 分享内容类型
     */
    public class ShareEntityType {

        public static final short VIDEO = 1;

        public static final short PHOTO = 2;

    }


    public class FavoriteType {

        /**
         * FAVORITE_PICTURE is "picture", while POST_NEWS_PIC_TYPE is "pic", so the two strings
         * never compare equal.
         */
        public static final String FAVORITE_RADIO = "radio";
        public static final String FAVORITE_VIDEO = "video";
        public static final String FAVORITE_SUBJECT = "subject";
        public static final String FAVORITE_PICTURE = "picture";
        public static final String ARTICLE = "article";
        public static final String ESSENCE = "essence";

    }
}
