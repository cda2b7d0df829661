/*
 * Connects the feedback layout to the activity: it looks up six views by id, stores them in the
 * activity's fields, and sends clicks on the photo, delete and save views to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root for the lookup. unbind undoes
 * all of this, and the base binding handles the rest.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View viewPhoto;
  
  private View viewDel;
  
  private View viewSave;


  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the text names
    // the field in that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.afb_et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.afb_et_content, "field 'etContent'", EditText.class);
    View viewClickPhoto;
    viewClickPhoto = Utils.findRequiredView(source, R.id.afb_iv_photo, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(viewClickPhoto, R.id.afb_iv_photo, "field 'ivImg'", ImageView.class);
    viewPhoto = viewClickPhoto;
    // The debouncing listener ignores quick repeated clicks, which also helps stop double submits
    // from the save button.
    viewClickPhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View viewClickDel;
    viewClickDel = Utils.findRequiredView(source, R.id.afb_iv_del, "field 'ivDelImg' and method 'onViewClicked'");
    target.ivDelImg = Utils.castView(viewClickDel, R.id.afb_iv_del, "field 'ivDelImg'", ImageView.class);
    viewDel = viewClickDel;
    viewClickDel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContact = Utils.findRequiredViewAsType(source, R.id.afb_et_contact, "field 'etContact'", EditText.class);
    View viewClickSave;
    viewClickSave = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(viewClickSave, R.id.btn_OK, "field 'btnSave'", Button.class);
    viewSave = viewClickSave;
    viewClickSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binding is marked as released even if a later step
    // fails.
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.ivImg = null;
    target.ivDelImg = null;
    target.etContact = null;
    target.btnSave = null;

    // Removing the listeners breaks the path from each view back to the activity through its
    // anonymous listener.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // Runs last so the base class can release its own bindings.
    super.unbind();
  }
}
