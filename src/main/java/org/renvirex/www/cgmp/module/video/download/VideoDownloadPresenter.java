/*
 * Drives the screen that picks episodes of one video category for download. Records for the
 * category come from the shared RxDownload instance on the io thread and are merged into
 * VideoDownloadDaoHelper, which holds the per-page item lists that the view reads back through
 * getItemList. Starting a download first marks the row WAITING locally and pushes the list to the
 * view. It then asks for the download and recounts the footer with updateFooter when an emission
 * arrives. The downloadSize and downloadCount fields are shared: updateFooter rewrites them, and
 * the downloadItem overload that takes an episode bean reads downloadCount.
 */
package org.renvirex.www.cgmp.module.video.download;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.renvirex.www.cgmp.adapter.item.VideoEpisodeRangeItem;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.app.utils.StorageUtil;
import org.renvirex.www.cgmp.db.dao.VideoDownloadDaoHelper;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public final class VideoDownloadPresenter implements IVideoDownloadContract.IPresenter {
  private VideoDownloadActivity mView;
  /**
   * Supplies the category number for record queries, the page count, page size and total for the
   * range list, and the current page that both downloadItem overloads write into.
   */
  private VideoCategoryInfoEntity mCategoryInfo;
  /**
   * Per-page item lists keyed by page number; the presenter only passes them to
   * VideoDownloadDaoHelper.init and does not read them itself.
   */
  private Map<Integer, List<VideoItem>> mPageIteListMap;
  /**
   * Bytes still to download and the number of unfinished video downloads from the last completed
   * updateFooter run; both read zero from the start of a recount until its onComplete.
   */
  private long downloadSize = 0;
  private int downloadCount = 0;

  public VideoDownloadPresenter(VideoDownloadActivity view, VideoCategoryInfoEntity categoryInfo,
      Map<Integer, List<VideoItem>> pageIteListMap) {
    this.mView = view;
    this.mCategoryInfo = categoryInfo;
    this.mPageIteListMap = pageIteListMap;
  }

  @Override
  public void getData(boolean refresh) {

  }

  @Override
  public void getMoreData() {

  }

  @Override
  public void onDetach() {
    Nulls.allNull(mView, mPageIteListMap);
  }

  /**
   * Fetches every download record of this category and seeds VideoDownloadDaoHelper with them, the
   * category and the page map. There is no observeOn, so init is not moved to the main thread;
   * errors are only printed and logged.
   */
  public void initDownloadItemList() {
    MyApplication.getRxDownloadInstance()
        .getDownloadRecordsByCatNum(mCategoryInfo.getmCatNum())
        .subscribeOn(Schedulers.io())
        .compose(mView.
            <List<DownloadRecord>>bindToLife())
        .subscribe(new Consumer<List<DownloadRecord>>() {
          @Override
          public void accept(@NonNull List<DownloadRecord> downloadRecordList) throws Exception {
            VideoDownloadDaoHelper.init(downloadRecordList, mCategoryInfo, mPageIteListMap);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            LogCG.e(throwable.getMessage());
          }
        });
  }

  /**
   * Recounts the footer totals over every download record. Each call adds into its own counters on
   * the io thread in doOnNext, and onComplete copies them into the fields on the main thread and
   * reports them once the stream completes.
   */
  void updateFooter() {
    // Because the fields are reset here, downloadItem sees a zero downloadCount until onComplete
    // runs and skips its immediate count update.
    downloadSize = 0;
    downloadCount = 0;
    // One-element arrays let the anonymous consumer add to values that must be final in the
    // enclosing method.
    final long[] totalSize = {0};
    final int[] totalCount = {0};

    MyApplication.getRxDownloadInstance()
        .getTotalDownloadRecords()
        .subscribeOn(Schedulers.io())
        .compose(mView.
            <List<DownloadRecord>>bindToLife())
        .flatMap(new Function<List<DownloadRecord>, ObservableSource<DownloadRecord>>() {
          @Override
          public ObservableSource<DownloadRecord> apply(
              @NonNull List<DownloadRecord> downloadRecords) throws Exception {
            return Observable.fromIterable(downloadRecords);
          }
        })
        .filter(new Predicate<DownloadRecord>() {
          @Override
          public boolean test(@NonNull DownloadRecord downloadRecord) throws Exception {
            // Only records whose extra1 is "video" take part in the totals.
            return downloadRecord.getExtra1().equals("video");
          }
        })
        .doOnNext(new Consumer<DownloadRecord>() {
          @Override
          public void accept(@NonNull DownloadRecord record) throws Exception {
            // Counts only downloads that are not finished: waiting, started, paused or
            // auto-paused. Completed records and any other flag add nothing.
            if (record.getFlag() == DownloadFlag.WAITING
                || record.getFlag() == DownloadFlag.STARTED
                || record.getFlag() == DownloadFlag.PAUSED
                || record.getFlag() == DownloadFlag.AUTO_PAUSED) {
              // When the total is known, the remaining bytes are total minus downloaded, so 100 MB
              // total with 30 MB done adds 70 MB. A zero total falls back to the file size parsed
              // from the JSON in extra6.
              if (record.getStatus().getTotalSize() != 0) {
                totalSize[0] += record.getStatus().getTotalSize() - record.getStatus().getDownloadSize();
              } else {
                totalSize[0] += MyApplication.getGson().fromJson(record.getExtra6(), VideoDownloadExtra6Entity.class).getFileSize();
              }
              totalCount[0]++;
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.
            <DownloadRecord>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Observer<DownloadRecord>() {

          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull DownloadRecord downloadRecord) {

          }

          @Override
          public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            LogCG.e(e.getMessage());
          }

          @Override
          public void onComplete() {
            downloadSize = totalSize[0];
            downloadCount = totalCount[0];
            // Any exception while measuring or formatting is printed, and the view keeps its old
            // footer.
            try {
              // Free space is measured on the directory chosen in the PERSONAL_SETTINGS
              // preferences. AppConfig.VIDEO_PATH is used instead when that setting is empty or
              // the directory cannot be created.
              String path = SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE");
              if (ObjectUtils.isEmpty(path) || !FileUtils.createOrExistsDir(path)) {
                path = AppConfig.VIDEO_PATH;
              }
              File file = new File(path);
              String storageSize = ConvertUtils.byte2FitMemorySize(file.getUsableSpace());
              String downloadSizeStr = StorageUtil.formatSize(downloadSize);
              mView.updateDownloadInfo(downloadCount, downloadSizeStr, storageSize);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Builds one range row per page from the category's page count and size, using 1-based episode
   * numbers, and the last row ends at the total count rather than a full page. With 3 pages of 50
   * and 120 episodes the rows are 1–50, 51–100 and 101–120, and page 2 marks the middle row
   * selected.
   */
  @Override
  public void loadRangeList(int page) {
    int pageCount = mCategoryInfo.getmPages();
    int pageSize = mCategoryInfo.getmPageSize();

    // A page count of zero gives the view an empty list.
    List<VideoEpisodeRangeItem> list = new ArrayList<VideoEpisodeRangeItem>(pageCount);
    for (int i = 0; i < pageCount; i++) {
      if (i == pageCount - 1) {
        list.add(new VideoEpisodeRangeItem(i * pageSize + 1, mCategoryInfo.getmTotalCount(),
            (i + 1) == page));
      } else {
        list.add(new VideoEpisodeRangeItem(i * pageSize + 1, (i + 1) * pageSize, (i + 1) == page));
      }
    }

    mView.updateRangeList(list);
  }

  @Override
  public void loadEpisodeList(int page) {
    // -1 means no single position, so the view gets the whole list without a target row.
    loadEpisodeList(page, -1);
  }

  /**
   * Re-reads this category's records, merges them into the stored list for page, and pushes that
   * list to the view on the main thread. A position other than -1 is passed along so the view can
   * target that row.
   */
  @Override
  public void loadEpisodeList(final int page, final int position) {
    LogCG.i("page %d", page);
    MyApplication.getRxDownloadInstance()
        .getDownloadRecordsByCatNum(mCategoryInfo.getmCatNum())
        .subscribeOn(Schedulers.io())
        .compose(mView.
            <List<DownloadRecord>>bindToLife())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.
            <List<DownloadRecord>>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new Observer<List<DownloadRecord>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull List<DownloadRecord> downloadRecordList) {
            LogCG.i("downloadRecordList size %d", downloadRecordList.size());
            VideoDownloadDaoHelper.updateItemList(page, downloadRecordList);
            if (position != -1) {
              mView.updateItemList(VideoDownloadDaoHelper.getItemList(page), position);
            } else {
              mView.updateItemList(VideoDownloadDaoHelper.getItemList(page));
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            LogCG.e("error : %s", e.getMessage());
          }

          @Override
          public void onComplete() {

          }
        });

  }

  /**
   * Reads the old flag before overwriting it with WAITING, so the row on the current page shows as
   * queued at once. The download service is only asked to start when the old flag was none of
   * started, completed, paused, waiting or auto-paused, and each emission from it recounts the
   * footer.
   */
  @Override
  public void downloadItem(DownloadRecord downloadRecord, int position) {
    int flag = downloadRecord.getFlag();
    downloadRecord.setFlag(DownloadFlag.WAITING);
    VideoDownloadDaoHelper.updateDownloadRecord(mCategoryInfo.getmCurrPage(),position,downloadRecord);
    mView.updateItemList(VideoDownloadDaoHelper.getItemList(mCategoryInfo.getmCurrPage()),position);

    if (flag != DownloadFlag.STARTED
        && flag != DownloadFlag.COMPLETED
        && flag != DownloadFlag.PAUSED
        && flag != DownloadFlag.WAITING
        && flag != DownloadFlag.AUTO_PAUSED) {
      MyApplication.getRxDownloadInstance()
          .serviceDownload(downloadRecord.getUrl())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
              updateFooter();
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
              throwable.printStackTrace();
              LogCG.e("error : %s", throwable.getMessage());
            }
          });
    }

  }

  /**
   * Puts a fresh WAITING record at position on the current page so the row changes before the
   * download is set up. It then starts the episode through RxDownloadHelper.videoDownload and
   * recounts the footer on each emission.
   */
  @Override
  public void downloadItem(final VideoEpisodeListBean.DataBean.RowsBean detailInfo, int page, final int position) {
    DownloadRecord downloadRecord = new DownloadRecord();
    downloadRecord.setFlag(DownloadFlag.WAITING);
    VideoDownloadDaoHelper.updateDownloadRecord(mCategoryInfo.getmCurrPage(), position, downloadRecord);
    mView.updateItemList(VideoDownloadDaoHelper.getItemList(mCategoryInfo.getmCurrPage()), position);
    // Raises the shown count by one right away, for example from 4 to 5, but only when a previous
    // count is known; otherwise the view waits for updateFooter.
    if (downloadCount != 0) {
      mView.updateDownloadInfo(downloadCount + 1);
    }

    RxDownloadHelper.videoDownload(detailInfo, mCategoryInfo)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(@NonNull Object o) throws Exception {
            LogCG.i("开始下载 url %s ", detailInfo.getMp4_url());
            updateFooter();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            LogCG.e("error : %s", throwable.getMessage());
          }
        });

  }
}
