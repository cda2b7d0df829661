/*
 * Connects SettingsActivity to its layout. The constructor finds seven views in the root and
 * stores them in the activity's bound fields. It then finds nine clickable rows and gives each a
 * debouncing listener that forwards to onViewClicked. Each row view is also kept in a field of its
 * own, so that unbind can detach its listener. unbind may run once: it nulls the activity's fields
 * and each row field after removing that row's listener.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * Each row view field is written once in the constructor and read only in unbind, to remove that
   * row's listener.
   */
  private View view7f08057f;

  private View view7f08057b;

  private View view7f080576;

  private View view7f080580;

  private View view7f08057c;

  private View view7f08057e;

  private View view7f0804a6;

  private View view7f0804a7;

  private View view7f08057d;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type, so a layout lacking any of these views fails at binding time rather
    // than later.
    target.swbPlaySwitch = Utils.findRequiredViewAsType(source, R.id.swb_play_switch, "field 'swbPlaySwitch'", SwitchButton.class);
    target.swbDownloadSwitch = Utils.findRequiredViewAsType(source, R.id.swb_download_switch, "field 'swbDownloadSwitch'", SwitchButton.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache_val, "field 'tvCache'", TextView.class);
    target.tvVanme = Utils.findRequiredViewAsType(source, R.id.tv_vname_val, "field 'tvVanme'", TextView.class);
    target.tvUpdateHint = Utils.findRequiredViewAsType(source, R.id.tv_update_apk_val, "field 'tvUpdateHint'", TextView.class);
    target.tvIgnoreBackgroundVideo = Utils.findRequiredViewAsType(source, R.id.tv_background_video_val, "field 'tvIgnoreBackgroundVideo'", TextView.class);
    target.ivBackgroundVideo = Utils.findRequiredViewAsType(source, R.id.iv_background_video, "field 'ivBackgroundVideo'", ImageView.class);
    // Every row follows the same steps: find the required view, remember it, and attach a
    // DebouncingOnClickListener. That listener ignores further clicks until the current one has
    // been handled, so one quick double tap does not open a screen twice.
    view = Utils.findRequiredView(source, R.id.rl_security, "method 'onViewClicked'");
    view7f08057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_apk, "method 'onViewClicked'");
    view7f080580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view7f08057c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    view7f08057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view7f080576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download_path, "method 'onViewClicked'");
    view7f08057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
    view7f0804a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'onViewClicked'");
    view7f0804a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_background_video, "method 'onViewClicked'");
    view7f08057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swbPlaySwitch = null;
    target.swbDownloadSwitch = null;
    target.tvCache = null;
    target.tvVanme = null;
    target.tvUpdateHint = null;
    target.tvIgnoreBackgroundVideo = null;
    target.ivBackgroundVideo = null;

    // Listeners are removed before the fields are cleared, so after unbind no row keeps a
    // reference to the activity through its listener.
    view7f08057f.setOnClickListener(null);
    view7f08057f = null;
    view7f080580.setOnClickListener(null);
    view7f080580 = null;
    view7f08057c.setOnClickListener(null);
    view7f08057c = null;
    view7f08057e.setOnClickListener(null);
    view7f08057e = null;
    view7f080576.setOnClickListener(null);
    view7f080576 = null;
    view7f08057b.setOnClickListener(null);
    view7f08057b = null;
    view7f0804a7.setOnClickListener(null);
    view7f0804a7 = null;
    view7f0804a6.setOnClickListener(null);
    view7f0804a6 = null;
    view7f08057d.setOnClickListener(null);
    view7f08057d = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
