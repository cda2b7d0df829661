/*
 * Builds and owns one DAO per table for a single database session. The constructor takes the
 * shared DaoConfig templates and clones each one so this session gets its own identity scope,
 * which it sets from the given IdentityScopeType. It then creates each DAO on its cloned config
 * and registers the DAO under its entity class, so the base AbstractDaoSession can route generic
 * calls such as insert or load to the right DAO. clear() empties every cache at once, and the
 * getters hand out the same DAO objects for the whole life of the session.
 */
package org.renvirex.www.cgmp.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.db.table.FavoriteTopTabTable;
import org.renvirex.www.cgmp.db.table.NewsLiveTable;
import org.renvirex.www.cgmp.db.table.NewsTopTabTable;
import org.renvirex.www.cgmp.db.table.NewsUpdateTimeTable;
import org.renvirex.www.cgmp.db.table.PictureTopTabTable;
import org.renvirex.www.cgmp.db.table.RadioPlayHistoryTable;
import org.renvirex.www.cgmp.db.table.RadioPlayListTable;
import org.renvirex.www.cgmp.db.table.RadioTopTabTable;
import org.renvirex.www.cgmp.db.table.ShareTokenTable;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.db.table.UserInfoTable;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.db.table.VideoPlayTable;
import org.renvirex.www.cgmp.db.table.VideoTopTabTable;

/**
 * Holds one DAO per entity, each with its own identity scope (greenDAO 3 generated shape).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the templates, each holding the identity scope for its
     * table, so filling or clearing one session's cache does not touch another session's.
     */
    private final DaoConfig favoriteTableDaoConfig;
    private final DaoConfig favoriteTopTabTableDaoConfig;
    private final DaoConfig newsLiveTableDaoConfig;
    private final DaoConfig newsTopTabTableDaoConfig;
    private final DaoConfig newsUpdateTimeTableDaoConfig;
    private final DaoConfig pictureTopTabTableDaoConfig;
    private final DaoConfig radioPlayHistoryTableDaoConfig;
    private final DaoConfig radioPlayListTableDaoConfig;
    private final DaoConfig radioTopTabTableDaoConfig;
    private final DaoConfig shareTokenTableDaoConfig;
    private final DaoConfig userIDTableDaoConfig;
    private final DaoConfig userInfoTableDaoConfig;
    private final DaoConfig videoPlayDetailInfoTableDaoConfig;
    private final DaoConfig videoPlayTableDaoConfig;
    private final DaoConfig videoTopTabTableDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced; all of them share this
     * session and its Database.
     */
    private final FavoriteTableDao favoriteTableDao;
    private final FavoriteTopTabTableDao favoriteTopTabTableDao;
    private final NewsLiveTableDao newsLiveTableDao;
    private final NewsTopTabTableDao newsTopTabTableDao;
    private final NewsUpdateTimeTableDao newsUpdateTimeTableDao;
    private final PictureTopTabTableDao pictureTopTabTableDao;
    private final RadioPlayHistoryTableDao radioPlayHistoryTableDao;
    private final RadioPlayListTableDao radioPlayListTableDao;
    private final RadioTopTabTableDao radioTopTabTableDao;
    private final ShareTokenTableDao shareTokenTableDao;
    private final UserIDTableDao userIDTableDao;
    private final UserInfoTableDao userInfoTableDao;
    private final VideoPlayDetailInfoTableDao videoPlayDetailInfoTableDao;
    private final VideoPlayTableDao videoPlayTableDao;
    private final VideoTopTabTableDao videoTopTabTableDao;

    /**
     * daoConfigMap must hold an entry for every one of the fifteen DAO classes below. A missing
     * entry makes get() return null, the clone() call then throws NullPointerException, and no
     * session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passing db to the base class gives the session-level operations, such as transactions,
        // the same connection the DAOs use.
        super(db);

        // clone() is needed because the map is shared; calling initIdentityScope on the original
        // would give every session the same cache.
        favoriteTableDaoConfig = daoConfigMap.get(FavoriteTableDao.class).clone();
        // With IdentityScopeType.None no cache is created. With Session, loading the same key
        // returns the same object until the cache is cleared.
        favoriteTableDaoConfig.initIdentityScope(type);

        favoriteTopTabTableDaoConfig = daoConfigMap.get(FavoriteTopTabTableDao.class).clone();
        favoriteTopTabTableDaoConfig.initIdentityScope(type);

        newsLiveTableDaoConfig = daoConfigMap.get(NewsLiveTableDao.class).clone();
        newsLiveTableDaoConfig.initIdentityScope(type);

        newsTopTabTableDaoConfig = daoConfigMap.get(NewsTopTabTableDao.class).clone();
        newsTopTabTableDaoConfig.initIdentityScope(type);

        newsUpdateTimeTableDaoConfig = daoConfigMap.get(NewsUpdateTimeTableDao.class).clone();
        newsUpdateTimeTableDaoConfig.initIdentityScope(type);

        pictureTopTabTableDaoConfig = daoConfigMap.get(PictureTopTabTableDao.class).clone();
        pictureTopTabTableDaoConfig.initIdentityScope(type);

        radioPlayHistoryTableDaoConfig = daoConfigMap.get(RadioPlayHistoryTableDao.class).clone();
        radioPlayHistoryTableDaoConfig.initIdentityScope(type);

        // Each table gets the same clone-then-scope pair, and the scope type is the same for all
        // fifteen tables in this session.
        radioPlayListTableDaoConfig = daoConfigMap.get(RadioPlayListTableDao.class).clone();
        radioPlayListTableDaoConfig.initIdentityScope(type);

        radioTopTabTableDaoConfig = daoConfigMap.get(RadioTopTabTableDao.class).clone();
        radioTopTabTableDaoConfig.initIdentityScope(type);

        shareTokenTableDaoConfig = daoConfigMap.get(ShareTokenTableDao.class).clone();
        shareTokenTableDaoConfig.initIdentityScope(type);

        userIDTableDaoConfig = daoConfigMap.get(UserIDTableDao.class).clone();
        userIDTableDaoConfig.initIdentityScope(type);

        userInfoTableDaoConfig = daoConfigMap.get(UserInfoTableDao.class).clone();
        userInfoTableDaoConfig.initIdentityScope(type);

        videoPlayDetailInfoTableDaoConfig = daoConfigMap.get(VideoPlayDetailInfoTableDao.class).clone();
        videoPlayDetailInfoTableDaoConfig.initIdentityScope(type);

        videoPlayTableDaoConfig = daoConfigMap.get(VideoPlayTableDao.class).clone();
        videoPlayTableDaoConfig.initIdentityScope(type);

        // This is the last template handled; a new table needs the same two lines here, plus a DAO
        // construction, a registerDao call and a getter.
        videoTopTabTableDaoConfig = daoConfigMap.get(VideoTopTabTableDao.class).clone();
        videoTopTabTableDaoConfig.initIdentityScope(type);

        // The DAOs must be built after every initIdentityScope call, because AbstractDao reads the
        // scope from its config when it is constructed. Moving these lines up would leave every
        // DAO without a cache.
        favoriteTableDao = new FavoriteTableDao(favoriteTableDaoConfig, this);
        favoriteTopTabTableDao = new FavoriteTopTabTableDao(favoriteTopTabTableDaoConfig, this);
        newsLiveTableDao = new NewsLiveTableDao(newsLiveTableDaoConfig, this);
        newsTopTabTableDao = new NewsTopTabTableDao(newsTopTabTableDaoConfig, this);
        newsUpdateTimeTableDao = new NewsUpdateTimeTableDao(newsUpdateTimeTableDaoConfig, this);
        pictureTopTabTableDao = new PictureTopTabTableDao(pictureTopTabTableDaoConfig, this);
        radioPlayHistoryTableDao = new RadioPlayHistoryTableDao(radioPlayHistoryTableDaoConfig, this);
        radioPlayListTableDao = new RadioPlayListTableDao(radioPlayListTableDaoConfig, this);
        radioTopTabTableDao = new RadioTopTabTableDao(radioTopTabTableDaoConfig, this);
        shareTokenTableDao = new ShareTokenTableDao(shareTokenTableDaoConfig, this);
        userIDTableDao = new UserIDTableDao(userIDTableDaoConfig, this);
        userInfoTableDao = new UserInfoTableDao(userInfoTableDaoConfig, this);
        videoPlayDetailInfoTableDao = new VideoPlayDetailInfoTableDao(videoPlayDetailInfoTableDaoConfig, this);
        videoPlayTableDao = new VideoPlayTableDao(videoPlayTableDaoConfig, this);
        videoTopTabTableDao = new VideoTopTabTableDao(videoTopTabTableDaoConfig, this);

        // Maps each entity class to its DAO so the base class can pick a DAO from an entity's
        // class; an entity class left out here could not be handled by those generic session
        // methods.
        registerDao(FavoriteTable.class, favoriteTableDao);
        registerDao(FavoriteTopTabTable.class, favoriteTopTabTableDao);
        registerDao(NewsLiveTable.class, newsLiveTableDao);
        registerDao(NewsTopTabTable.class, newsTopTabTableDao);
        registerDao(NewsUpdateTimeTable.class, newsUpdateTimeTableDao);
        registerDao(PictureTopTabTable.class, pictureTopTabTableDao);
        registerDao(RadioPlayHistoryTable.class, radioPlayHistoryTableDao);
        registerDao(RadioPlayListTable.class, radioPlayListTableDao);
        registerDao(RadioTopTabTable.class, radioTopTabTableDao);
        registerDao(ShareTokenTable.class, shareTokenTableDao);
        registerDao(UserIDTable.class, userIDTableDao);
        registerDao(UserInfoTable.class, userInfoTableDao);
        registerDao(VideoPlayDetailInfoTable.class, videoPlayDetailInfoTableDao);
        registerDao(VideoPlayTable.class, videoPlayTableDao);
        // Registration completes the session; the fields are final and no other method here
        // registers a DAO, so the set of DAOs is fixed once the constructor returns.
        registerDao(VideoTopTabTable.class, videoTopTabTableDao);
    }

    /**
     * Drops the cached entities from every table's identity scope without touching the database.
     * After this, loading a row builds a new object instead of returning the one handed out
     * before. A table whose scope was never created, as with IdentityScopeType.None, is left as it
     * is.
     */
    public void clear() {
        favoriteTableDaoConfig.clearIdentityScope();
        favoriteTopTabTableDaoConfig.clearIdentityScope();
        newsLiveTableDaoConfig.clearIdentityScope();
        newsTopTabTableDaoConfig.clearIdentityScope();
        newsUpdateTimeTableDaoConfig.clearIdentityScope();
        pictureTopTabTableDaoConfig.clearIdentityScope();
        radioPlayHistoryTableDaoConfig.clearIdentityScope();
        radioPlayListTableDaoConfig.clearIdentityScope();
        radioTopTabTableDaoConfig.clearIdentityScope();
        shareTokenTableDaoConfig.clearIdentityScope();
        userIDTableDaoConfig.clearIdentityScope();
        userInfoTableDaoConfig.clearIdentityScope();
        videoPlayDetailInfoTableDaoConfig.clearIdentityScope();
        videoPlayTableDaoConfig.clearIdentityScope();
        videoTopTabTableDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; repeated calls give the same instance.
     */
    public FavoriteTableDao getFavoriteTableDao() {
        return favoriteTableDao;
    }

    public FavoriteTopTabTableDao getFavoriteTopTabTableDao() {
        return favoriteTopTabTableDao;
    }

    public NewsLiveTableDao getNewsLiveTableDao() {
        return newsLiveTableDao;
    }

    public NewsTopTabTableDao getNewsTopTabTableDao() {
        return newsTopTabTableDao;
    }

    public NewsUpdateTimeTableDao getNewsUpdateTimeTableDao() {
        return newsUpdateTimeTableDao;
    }

    public PictureTopTabTableDao getPictureTopTabTableDao() {
        return pictureTopTabTableDao;
    }

    public RadioPlayHistoryTableDao getRadioPlayHistoryTableDao() {
        return radioPlayHistoryTableDao;
    }

    public RadioPlayListTableDao getRadioPlayListTableDao() {
        return radioPlayListTableDao;
    }

    public RadioTopTabTableDao getRadioTopTabTableDao() {
        return radioTopTabTableDao;
    }

    public ShareTokenTableDao getShareTokenTableDao() {
        return shareTokenTableDao;
    }

    public UserIDTableDao getUserIDTableDao() {
        return userIDTableDao;
    }

    public UserInfoTableDao getUserInfoTableDao() {
        return userInfoTableDao;
    }

    public VideoPlayDetailInfoTableDao getVideoPlayDetailInfoTableDao() {
        return videoPlayDetailInfoTableDao;
    }

    public VideoPlayTableDao getVideoPlayTableDao() {
        return videoPlayTableDao;
    }

    /**
     * This getter is for the last of the fifteen DAOs; each DAO has one getter like it.
     */
    public VideoTopTabTableDao getVideoTopTabTableDao() {
        return videoTopTabTableDao;
    }
}
