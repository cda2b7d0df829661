/*
 * Supplies the fixed home grid of six entries as an RxJava Observable. Three parallel arrays hold
 * each entry's target activity, label and icon at the same index. getGridData combines them into
 * HomeItem objects, and getHomeItemListData emits that list on an io thread and delivers it on the
 * Android main thread.
 */
package org.renvirex.www.cgmp.module.index;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.HomeItem;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBaseModel;
import org.renvirex.www.cgmp.module.essence.EssenceActivity;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.picture.PictureActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.subject.SubjectActivity;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;
import org.greenrobot.eventbus.EventBus;

public class IndexModel implements IBaseModel {

  private final Class<?>[] ACTIVITY_ARRAY = {LiveActivity.class, VideoActivity.class, PictureActivity.class,
             RadioActivity.class, SubjectActivity.class, EssenceActivity.class};
  /**
   * TITLE, IMG and ACTIVITY_ARRAY are parallel: index 2 pairs 圖集 with icon_img and
   * PictureActivity. getGridData loops over TITLE.length, so the other two arrays must be at least
   * that long.
   */
  private final String[] TITLE = {"直播","視頻","圖集","電台","專題","精華"};
  private final int[] IMG = {R.drawable.icon_live, R.drawable.icon_video,R.drawable.icon_img,
          R.drawable.icon_voice, R.drawable.icon_special, R.drawable.icon_essence};


  public IndexModel(DaoSession daoSession, EventBus eventBus) {
  }

  private List<HomeItem> getGridData() {
    List<HomeItem> list = new ArrayList<>();
    for (int i = 0; i < TITLE.length; i++) {
      list.add(new HomeItem(IMG[i],TITLE[i],ACTIVITY_ARRAY[i]));
    }
    return list;
  }



  Observable<List<HomeItem>> getHomeItemListData() {
    return Observable.create(new ObservableOnSubscribe<List<HomeItem>>() {
      @Override
      public void subscribe(ObservableEmitter<List<HomeItem>> e) throws Exception {
        // Each subscription builds a fresh list, emits it once and completes.
        e.onNext(getGridData());
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
