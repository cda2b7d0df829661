// Stand-in for zlc.season.rxdownload2 (not served by any registry): written from this app's callers.
package zlc.season.rxdownload2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import org.renvirex.www.cgmp.db.room.DownloadModel;
import org.renvirex.www.cgmp.db.room.DownloadModelDao;
import org.renvirex.www.cgmp.db.room.DownloadRoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Download queue. Records (one per url) live in memory and are written through to the app's Room
 * table download_record (id = url). Transfers run with OkHttp on daemon threads, at most
 * maxDownloadNumber at a time, resuming a partial "&lt;name&gt;.tmp" with a Range request and
 * renaming it to the save name when complete. Actions (start, pause, delete) take effect when
 * called; queries run when subscribed.
 */
public class RxDownload {

    private static final long SAVE_INTERVAL_MS = 1000;
    private static final long RETRY_DELAY_MS = 300;

    @SuppressLint("StaticFieldLeak")
    private static RxDownload sInstance;

    private final Context mContext;
    private final ExecutorService mDbExecutor = Executors.newSingleThreadExecutor(daemon("rxdownload-db"));
    /**
     * No Android service is involved: the service* methods act directly in the caller's process.
     * The library hands them to its bound DownloadService.
     */
    private final ExecutorService mWorkers = Executors.newCachedThreadPool(daemon("rxdownload"));
    private final OkHttpClient mClient = new OkHttpClient();
    private DownloadModelDao mDao;

    // Guarded by this.
    private final Map<String, DownloadRecord> mRecords = new LinkedHashMap<>();
    private final Map<String, Call> mCalls = new HashMap<>();
    private final Set<String> mBusy = new HashSet<>();
    private boolean mLoaded;
    private int mMaxRetry = 3;
    private int mMaxDownload = 5;

    private RxDownload(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxDownload(context);
        }
        return sInstance;
    }

    public RxDownload maxRetryCount(int count) {
        mMaxRetry = count;
        return this;
    }

    public synchronized RxDownload maxDownloadNumber(int number) {
        mMaxDownload = Math.max(1, number);
        schedule();
        return this;
    }

    // ---- actions ----

    /**
     * Adds the record for bean's url and queues it; an existing record keeps its path, name and
     * extras (callers re-queue with a partial bean); a finished file stays finished.
     */
    public Observable<Object> serviceDownload(DownloadBean bean) {
        if (bean == null || bean.getUrl() == null || bean.getSaveName() == null || bean.getSavePath() == null) {
            return Observable.error(new IllegalArgumentException("url, save name and save path are required"));
        }
        synchronized (this) {
            load();
            DownloadRecord r = mRecords.get(bean.getUrl());
            if (r != null && r.getFlag() == DownloadFlag.COMPLETED && localFile(r).exists()) {
                return Observable.<Object>just(Boolean.TRUE);
            }
            if (r == null) {
                r = new DownloadRecord();
                r.setDate(System.currentTimeMillis());
                r.setBean(bean);
                mRecords.put(bean.getUrl(), r);
            }
            queue(r);
            schedule();
        }
        return Observable.<Object>just(Boolean.TRUE);
    }

    /** Queues an existing record again. */
    public Observable<Object> serviceDownload(String url) {
        synchronized (this) {
            load();
            DownloadRecord r = url == null ? null : mRecords.get(url);
            if (r == null) {
                return Observable.error(new IllegalStateException("no download record for " + url));
            }
            if (r.getFlag() != DownloadFlag.COMPLETED || !localFile(r).exists()) {
                queue(r);
                schedule();
            }
        }
        return Observable.<Object>just(Boolean.TRUE);
    }

    public Observable<Object> pauseServiceDownload(String url) {
        synchronized (this) {
            load();
            DownloadRecord r = url == null ? null : mRecords.get(url);
            if (r != null && isActive(r)) {
                stop(r, DownloadFlag.PAUSED);
            }
        }
        return Observable.<Object>just(Boolean.TRUE);
    }

    public Observable<Object> deleteServiceDownload(String url, boolean deleteFile) {
        deleteServiceDownloadNRx(url, deleteFile);
        return Observable.<Object>just(Boolean.TRUE);
    }

    public Observable<Object> deleteServiceDownload(List<String> urls, boolean deleteFile) {
        for (String url : urls) {
            deleteServiceDownloadNRx(url, deleteFile);
        }
        return Observable.<Object>just(Boolean.TRUE);
    }

    /** Removes the record (and its row); deleteFile also removes the saved file. */
    public synchronized void deleteServiceDownloadNRx(String url, boolean deleteFile) {
        load();
        DownloadRecord r = url == null ? null : mRecords.remove(url);
        if (r == null) {
            return;
        }
        r.setFlag(DownloadFlag.DELETED);
        Call call = mCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
        tempFile(r).delete();
        if (deleteFile) {
            localFile(r).delete();
        }
        final DownloadModel model = new DownloadModel();
        model.setId(url);
        mDbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dao().deleteDownloadModel(model);
            }
        });
        schedule();
    }

    /** Queues every record that is neither finished nor already queued or running. */
    public Observable<Object> startAll() {
        synchronized (this) {
            load();
            for (DownloadRecord r : mRecords.values()) {
                if (r.getFlag() != DownloadFlag.COMPLETED && !isActive(r)) {
                    queue(r);
                }
            }
            schedule();
        }
        return Observable.<Object>just(Boolean.TRUE);
    }

    public Observable<Object> pauseAll() {
        pauseActive(DownloadFlag.PAUSED);
        return Observable.<Object>just(Boolean.TRUE);
    }

    /** Pauses queued and running records with AUTO_PAUSED, which startAllAuto resumes. */
    public Observable<Object> pauseAllAuto() {
        pauseActive(DownloadFlag.AUTO_PAUSED);
        return Observable.<Object>just(Boolean.TRUE);
    }

    /** Queues only the records pauseAllAuto paused; ones the user paused stay paused. */
    public Observable<Object> startAllAuto() {
        synchronized (this) {
            load();
            for (DownloadRecord r : mRecords.values()) {
                if (r.getFlag() == DownloadFlag.AUTO_PAUSED) {
                    queue(r);
                }
            }
            schedule();
        }
        return Observable.<Object>just(Boolean.TRUE);
    }

    // ---- queries ----

    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(new Callable<List<DownloadRecord>>() {
            @Override
            public List<DownloadRecord> call() {
                return select(null);
            }
        });
    }

    /** Records whose extra2 (category number) equals catNum. */
    public Observable<List<DownloadRecord>> getDownloadRecordsByCatNum(final String catNum) {
        return Observable.fromCallable(new Callable<List<DownloadRecord>>() {
            @Override
            public List<DownloadRecord> call() {
                return getDownloadRecordsByCatNumNRx(catNum);
            }
        });
    }

    public List<DownloadRecord> getDownloadRecordsByCatNumNRx(String catNum) {
        return select(catNum == null ? "" : catNum);
    }

    /** The record for url, or an empty record (null url) when there is none. */
    public Observable<DownloadRecord> getDownloadRecord(final String url) {
        return Observable.fromCallable(new Callable<DownloadRecord>() {
            @Override
            public DownloadRecord call() {
                DownloadRecord r = getRecordByUrl(url);
                return r != null ? r : new DownloadRecord();
            }
        });
    }

    public synchronized DownloadRecord getRecordByUrl(String url) {
        load();
        DownloadRecord r = url == null ? null : mRecords.get(url);
        return r == null ? null : new DownloadRecord(r);
    }

    public synchronized DownloadRecord getRecordByName(String saveName) {
        load();
        for (DownloadRecord r : mRecords.values()) {
            if (saveName != null && saveName.equals(r.getSaveName())) {
                return new DownloadRecord(r);
            }
        }
        return null;
    }

    private synchronized List<DownloadRecord> select(String catNum) {
        load();
        List<DownloadRecord> list = new ArrayList<>();
        for (DownloadRecord r : mRecords.values()) {
            if (catNum == null || catNum.equals(r.getExtra2())) {
                list.add(new DownloadRecord(r));
            }
        }
        return list;
    }

    // ---- queue ----

    private static boolean isActive(DownloadRecord r) {
        return r.getFlag() == DownloadFlag.WAITING || r.getFlag() == DownloadFlag.STARTED;
    }

    private void queue(DownloadRecord r) {
        if (!isActive(r)) {
            r.setFlag(DownloadFlag.WAITING);
            save(r);
        }
    }

    private synchronized void pauseActive(int flag) {
        load();
        for (DownloadRecord r : mRecords.values()) {
            if (isActive(r)) {
                stop(r, flag);
            }
        }
    }

    private void stop(DownloadRecord r, int flag) {
        r.setFlag(flag);
        save(r);
        Call call = mCalls.remove(r.getUrl());
        if (call != null) {
            call.cancel();
        }
    }

    /** Starts waiting records, oldest first, while fewer than maxDownloadNumber run. */
    private void schedule() {
        if (!mLoaded) {
            return;
        }
        for (final DownloadRecord r : mRecords.values()) {
            if (mBusy.size() >= mMaxDownload) {
                return;
            }
            if (r.getFlag() == DownloadFlag.WAITING && !mBusy.contains(r.getUrl())) {
                r.setFlag(DownloadFlag.STARTED);
                save(r);
                final String url = r.getUrl();
                mBusy.add(url);
                mWorkers.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            transfer(url);
                        } finally {
                            synchronized (RxDownload.this) {
                                mBusy.remove(url);
                                mCalls.remove(url);
                                schedule();
                            }
                        }
                    }
                });
            }
        }
    }

    /** The record for url while it is still meant to run, else null. */
    private synchronized DownloadRecord running(String url) {
        DownloadRecord r = mRecords.get(url);
        return r != null && r.getFlag() == DownloadFlag.STARTED ? r : null;
    }

    /**
     * Each file comes over a single connection, read in order from start to end. The library can
     * split a file of known size into ranges that several threads download at once (its maxThread
     * setting).
     */
    private void transfer(String url) {
        int tries = 0;
        while (true) {
            DownloadRecord r = running(url);
            if (r == null) {
                return;
            }
            File tmp = tempFile(r);
            File file = localFile(r);
            try {
                tmp.getParentFile().mkdirs();
                long have = tmp.length();
                Request.Builder request = new Request.Builder().url(url);
                if (have > 0) {
                    request.header("Range", "bytes=" + have + "-");
                }
                Call call = mClient.newCall(request.build());
                synchronized (this) {
                    if (running(url) == null) {
                        return;
                    }
                    mCalls.put(url, call);
                }
                boolean chunked;
                long total;
                try (Response response = call.execute()) {
                    if (response.code() == 416) {
                        // The partial file does not fit the server's copy; start over.
                        tmp.delete();
                        throw new IOException("HTTP 416");
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    boolean append = response.code() == 206;
                    if (!append) {
                        have = 0;
                    }
                    long length = response.body().contentLength();
                    chunked = length < 0;
                    total = chunked ? 0 : have + length;
                    progress(url, chunked, have, total, true);
                    long saved = System.currentTimeMillis();
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(tmp, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            have += n;
                            boolean persist = System.currentTimeMillis() - saved >= SAVE_INTERVAL_MS;
                            if (persist) {
                                saved = System.currentTimeMillis();
                            }
                            if (!progress(url, chunked, have, total, persist)) {
                                return;
                            }
                        }
                    }
                }
                if (!chunked && have < total) {
                    throw new IOException("connection closed at " + have + " of " + total);
                }
                synchronized (this) {
                    r = running(url);
                    if (r == null) {
                        return;
                    }
                    file.delete();
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp);
                    }
                    r.setStatus(chunked, have, chunked ? have : total);
                    r.setFlag(DownloadFlag.COMPLETED);
                    save(r);
                }
                return;
            } catch (IOException e) {
                synchronized (this) {
                    r = running(url);
                    if (r == null) {
                        if (!mRecords.containsKey(url)) {
                            tmp.delete();
                        }
                        return;
                    }
                    if (++tries > mMaxRetry) {
                        r.setFlag(DownloadFlag.FAILED);
                        save(r);
                        return;
                    }
                }
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** Records progress; false once the record was paused or deleted. */
    private synchronized boolean progress(String url, boolean chunked, long have, long total, boolean persist) {
        DownloadRecord r = running(url);
        if (r == null) {
            return false;
        }
        r.setStatus(chunked, have, total);
        if (persist) {
            save(r);
        }
        return true;
    }

    private static File localFile(DownloadRecord r) {
        return new File(r.getSavePath(), r.getSaveName());
    }

    private static File tempFile(DownloadRecord r) {
        return new File(r.getSavePath(), r.getSaveName() + ".tmp");
    }

    // ---- store ----

    private DownloadModelDao dao() {
        if (mDao == null) {
            mDao = DownloadRoomDatabase.getDatabase(mContext).downloadDao();
        }
        return mDao;
    }

    /** Reads all rows once, on the store thread (Room refuses the main thread). */
    private void load() {
        if (mLoaded) {
            return;
        }
        List<DownloadRecord> rows;
        Future<List<DownloadRecord>> read = mDbExecutor.submit(new Callable<List<DownloadRecord>>() {
                @Override
                public List<DownloadRecord> call() {
                    dao();
                    List<DownloadRecord> list = new ArrayList<>();
                    Cursor c = DownloadRoomDatabase.getDatabase(mContext).query("SELECT * FROM download_record", null);
                    try {
                        while (c.moveToNext()) {
                            list.add(fromRow(c));
                        }
                    } finally {
                        c.close();
                    }
                    return list;
                }
            });
        // A query whose subscriber went away (its thread interrupted) still finishes the read.
        boolean interrupted = false;
        while (true) {
            try {
                rows = read.get();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (ExecutionException e) {
                throw new IllegalStateException("cannot read download records", e);
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        Collections.sort(rows, (a, b) -> Long.compare(a.getDate(), b.getDate()));
        for (DownloadRecord r : rows) {
            // Downloads cut off by the end of the last process resume with startAllAuto.
            if (isActive(r)) {
                r.setFlag(DownloadFlag.AUTO_PAUSED);
            }
            mRecords.put(r.getUrl(), r);
        }
        mLoaded = true;
    }

    private void save(DownloadRecord r) {
        final DownloadModel m = new DownloadModel();
        m.setId(r.getUrl());
        m.setUrl(r.getUrl());
        m.setSave_name(r.getSaveName());
        m.setSave_path(r.getSavePath());
        m.setDownload_size(String.valueOf(r.getStatus().getDownloadSize()));
        m.setTotal_size(String.valueOf(r.getStatus().getTotalSize()));
        m.setExtra1(r.getExtra1());
        m.setExtra2(r.getExtra2());
        m.setExtra3(r.getExtra3());
        m.setExtra4(r.getExtra4());
        m.setExtra5(r.getExtra5());
        m.setExtra6(r.getExtra6());
        m.setDate(String.valueOf(r.getDate()));
        m.setIs_chunked(String.valueOf(r.getStatus().isChunked()));
        m.setDownload_flag(String.valueOf(r.getFlag()));
        m.setMission_id(r.getMissionId());
        mDbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dao().insert(m);
            }
        });
    }

    private static DownloadRecord fromRow(Cursor c) {
        DownloadRecord r = new DownloadRecord();
        r.setUrl(text(c, "url"));
        r.setSaveName(text(c, "save_name"));
        r.setSavePath(text(c, "save_path"));
        r.setExtra1(text(c, "extra1"));
        r.setExtra2(text(c, "extra2"));
        r.setExtra3(text(c, "extra3"));
        r.setExtra4(text(c, "extra4"));
        r.setExtra5(text(c, "extra5"));
        r.setExtra6(text(c, "extra6"));
        r.setDate(number(c, "date"));
        r.setFlag((int) number(c, "download_flag"));
        r.setMissionId(text(c, "mission_id"));
        r.setStatus(Boolean.parseBoolean(text(c, "is_chunked")), number(c, "download_size"), number(c, "total_size"));
        return r;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor c, String column) {
        try {
            return Long.parseLong(text(c, column));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(runnable, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}
