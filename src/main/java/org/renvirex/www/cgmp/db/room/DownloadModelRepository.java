/*
 * Lets callers read and change download records without blocking the main thread. The constructor
 * fetches the shared database and builds one LiveData of all rows. Each write method passes its
 * record to a fresh background task, which calls the matching DAO method. Observers of the
 * returned LiveData see the result once that write commits.
 */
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
    /**
     * Created once per repository, so every caller of getAllDownloadModels shares this same
     * observable query.
     */
    private LiveData<List<DownloadModel>> mAllDownloadModels;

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

    public void insert(DownloadModel model) {
        // An AsyncTask instance can run only once, so each call builds a new one. With execute(),
        // tasks run one at a time on the default serial executor, so writes apply in the order
        // they were called.
        new InsertAsyncTask(mDownloadModelDao).execute(model);
    }

    public void update(DownloadModel model) {
        new UpdateAsyncTask(mDownloadModelDao).execute(model);
    }

    public void deleteAll() {
        new DeleteAllAsyncTask(mDownloadModelDao).execute();
    }

    public void delete(DownloadModel model) {
        new DeleteAsyncTask(mDownloadModelDao).execute(model);
    }

    /**
     * Static nested tasks keep only the DAO, not the repository, so a pending task holds no
     * reference to the object that started it.
     */
    private static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        DeleteAllAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

    private static class InsertListAsyncTask extends AsyncTask<List<DownloadModel>, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        InsertListAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final List<DownloadModel>... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class InsertAsyncTask extends AsyncTask<DownloadModel, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        InsertAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadModel... params) {
            // Only the first argument is used; any further records passed to execute are ignored.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class DeleteAsyncTask extends AsyncTask<DownloadModel, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        DeleteAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadModel... params) {
            mAsyncTaskDao.deleteDownloadModel(params[0]);
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<DownloadModel, Void, Void> {

        private DownloadModelDao mAsyncTaskDao;

        UpdateAsyncTask(DownloadModelDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadModel... params) {
            mAsyncTaskDao.update(params[0]);
            return null;
        }
    }
}
