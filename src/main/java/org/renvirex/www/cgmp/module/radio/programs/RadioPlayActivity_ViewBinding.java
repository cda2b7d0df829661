/*
 * Connects RadioPlayActivity to its layout. Each view is looked up under a root view, cast to its
 * declared widget type and stored in the activity's field. Clickable views get a debouncing
 * listener that forwards to target.onViewClicked, so one method handles every click. Those views
 * are also kept in the view7f... fields so unbind can detach their listeners. unbind clears this
 * class's bindings and then the base class's, and it may run only once.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RadioPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RadioPlayActivity target;

  /**
   * Each of the thirteen view7f... fields holds one view that received a click listener. They are
   * kept only so unbind can remove those listeners.
   */
  private View view7f09016d;

  private View view7f090169;

  private View view7f0901a2;

  private View view7f090193;

  private View view7f09019a;

  private View view7f0900ac;

  private View view7f0900ae;

  private View view7f0900ad;

  private View view7f09019c;

  private View view7f090163;

  private View view7f090199;

  private View view7f0901d1;

  private View view7f09016e;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set or the
   * required-view lookups throw.
   */
  @UiThread
  public RadioPlayActivity_ViewBinding(RadioPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioPlayActivity_ViewBinding(final RadioPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type; the quoted text names the field
    // in that error.
    target.tvRadioCategory = Utils.findRequiredViewAsType(source, R.id.tv_radio_categary, "field 'tvRadioCategory'", TextView.class);
    // The raw View is kept for the listener, and castView checks its type separately for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_favourite, "field 'ivFavourite' and method 'onViewClicked'");
    target.ivFavourite = Utils.castView(view, R.id.iv_favourite, "field 'ivFavourite'", ImageView.class);
    view7f09016d = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so onViewClicked must tell
        // the views apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onViewClicked'");
    target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with a field but no listener are bound by lookup and cast in one call.
    target.tvPlayMode = Utils.findRequiredViewAsType(source, R.id.tv_play_mode, "field 'tvPlayMode'", TextView.class);
    target.tvRadioPlayPosition = Utils.findRequiredViewAsType(source, R.id.tv_radio_play_position, "field 'tvRadioPlayPosition'", TextView.class);
    target.tvRadioDuration = Utils.findRequiredViewAsType(source, R.id.tv_radio_duration, "field 'tvRadioDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_radio_play_list, "field 'ivRadioPlayList' and method 'onViewClicked'");
    target.ivRadioPlayList = Utils.castView(view, R.id.iv_radio_play_list, "field 'ivRadioPlayList'", ImageView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioPlaySeekbar = Utils.findRequiredViewAsType(source, R.id.radio_play_seekbar, "field 'radioPlaySeekbar'", SeekBar.class);
    target.rvRadioPlayList = Utils.findRequiredViewAsType(source, R.id.rv_radio_play_list, "field 'rvRadioPlayList'", RecyclerView.class);
    target.verticalDivide = Utils.findRequiredViewAsType(source, R.id.vertical_divide, "field 'verticalDivide'", TextView.class);
    target.llRadioPlayList = Utils.findRequiredViewAsType(source, R.id.ll_radio_play_list, "field 'llRadioPlayList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_play_last, "field 'buttonPlayLast' and method 'onViewClicked'");
    // Cast to AppCompatImageView, so the layout must use that type or a subclass for this id.
    target.buttonPlayLast = Utils.castView(view, R.id.button_play_last, "field 'buttonPlayLast'", AppCompatImageView.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_toggle, "field 'buttonPlayToggle' and method 'onViewClicked'");
    target.buttonPlayToggle = Utils.castView(view, R.id.button_play_toggle, "field 'buttonPlayToggle'", AppCompatImageView.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_play_next, "field 'buttonPlayNext' and method 'onViewClicked'");
    target.buttonPlayNext = Utils.castView(view, R.id.button_play_next, "field 'buttonPlayNext'", AppCompatImageView.class);
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_rubbish, "field 'ivRadioRubbish' and method 'onViewClicked'");
    // Cast to ImageButton, unlike the other icons, which are ImageView; changing the widget in the
    // layout breaks this cast.
    target.ivRadioRubbish = Utils.castView(view, R.id.iv_radio_rubbish, "field 'ivRadioRubbish'", ImageButton.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collapse, "field 'ivCollapse' and method 'onViewClicked'");
    target.ivCollapse = Utils.castView(view, R.id.iv_collapse, "field 'ivCollapse'", ImageView.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRadioPlay = Utils.findRequiredViewAsType(source, R.id.rl_radio_play, "field 'rlRadioPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_radio_play_bg, "field 'ivRadioPlayBg' and method 'onViewClicked'");
    target.ivRadioPlayBg = Utils.castView(view, R.id.iv_radio_play_bg, "field 'ivRadioPlayBg'", ImageView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_radio_title, "field 'tvRadioTitle'", TextView.class);
    // A layout container that is itself clickable and routes to onViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.ll_controller_pan, "field 'mLlControllerPan' and method 'onViewClicked'");
    target.mLlControllerPan = Utils.castView(view, R.id.ll_controller_pan, "field 'mLlControllerPan'", LinearLayout.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    // Bound only for its click, with no field, so the lookup text mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view7f09016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call clears target.
   */
  @Override
  public void unbind() {
    RadioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the null check above.
    this.target = null;

    // Clears the activity's view fields so it no longer holds views after unbinding.
    target.tvRadioCategory = null;
    target.ivFavourite = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.ivPlayMode = null;
    target.tvPlayMode = null;
    target.tvRadioPlayPosition = null;
    target.tvRadioDuration = null;
    target.ivRadioPlayList = null;
    target.radioPlaySeekbar = null;
    target.rvRadioPlayList = null;
    target.verticalDivide = null;
    target.llRadioPlayList = null;
    target.buttonPlayLast = null;
    target.buttonPlayToggle = null;
    target.buttonPlayNext = null;
    target.ivRadioRubbish = null;
    target.ivCollapse = null;
    target.rlRadioPlay = null;
    target.ivRadioPlayBg = null;
    target.tvRadioTitle = null;
    target.mLlControllerPan = null;
    target.mLlTopBar = null;

    // Removes each listener, because every listener holds a reference to target.
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;

    // The base class clears its own bindings last, after this class's.
    super.unbind();
  }
}
