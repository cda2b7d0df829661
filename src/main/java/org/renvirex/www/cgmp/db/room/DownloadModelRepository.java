package org.renvirex.www.cgmp.db.room;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * 数据库访问抽象层
 *
 */
public class DownloadModelRepository {

    private DownloadModelDao mDownloadModelDao;
    private LiveData<List<DownloadModel>> mAllDownloadModels;

    /**
     * Any Context works, because the database keeps only the application context.
     * mAllDownloadModels is built once, so every caller shares one LiveData that Room re-queries
     * after the table changes.
     */
    public DownloadModelRepository(Context application) {
        DownloadRoomDatabase db;
        db = DownloadRoomDatabase.getDatabase(application);
        mDownloadModelDao = db.downloadDao();
        mAllDownloadModels = mDownloadModelDao.getAllDownloadModel();
    }

    public LiveData<List<DownloadModel>> getAllDownloadModels() {
        return mAllDownloadModels;
    }

    public void insert(List<DownloadModel> list) {
    }

    /**
     * Writes run on an AsyncTask so that Room never executes them on the main thread. The call
     * returns before the row is written, so a read made right after it may not see the change.
     */
    public void insert(DownloadModel model) {
        new insertAsyncTask(mDownloadModelDao).execute(model);
    }

    public void update(DownloadModel model) {
        new updateEffectAsyncTask(mDownloadModelDao).execute(model);
    }

    public void deleteAll() {
        new deleteAllEffectsAsyncTask(mDownloadModelDao).execute();
    }

    public void deleteEffect(DownloadModel effect) {
        new deleteEffectAsyncTask(mDownloadModelDao).execute(effect);
    }

    /**
     * The tasks are static classes that hold only the DAO, so a queued task never keeps the
     * repository alive.
     */
    private static class deleteAllEffectsAsyncTask extends AsyncTask<Void, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        deleteAllEffectsAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

    private static class insertListAsyncTask extends AsyncTask<List<DownloadModel>, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        insertListAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final List<DownloadModel>... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class insertAsyncTask extends AsyncTask<DownloadModel, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        insertAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadModel... params) {
            // Only the first argument is written, and any further models passed to execute are
            // ignored.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class deleteEffectAsyncTask extends AsyncTask<DownloadModel, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        deleteEffectAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadModel... params) {
            mAsyncTaskDao.deleteDownloadModel(params[0]);
            return null;
        }
    }

    private static class updateEffectAsyncTask extends AsyncTask<DownloadModel, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        updateEffectAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadModel... params) {
            mAsyncTaskDao.update(params[0]);
            return null;
        }
    }
}
