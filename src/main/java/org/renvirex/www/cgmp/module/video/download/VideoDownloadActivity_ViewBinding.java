/*
 * Connects VideoDownloadActivity's layout to its fields and its click handler. The constructor
 * looks up five views by id. Each lookup is required, so a missing or wrongly typed view fails at
 * bind time. The footer and the toolbar editor button both forward clicks to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and then calls the base unbind.
 */
package org.renvirex.www.cgmp.module.video.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class VideoDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoDownloadActivity target;

    /**
     * Kept so unbind can remove the click listeners: the first holds the footer view and the
     * second the toolbar editor button.
     */
    private View view7f09038b;
    private View view7f0902eb;

    @UiThread
    public VideoDownloadActivity_ViewBinding(VideoDownloadActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole window,
        // including the toolbar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDownloadActivity_ViewBinding(final VideoDownloadActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rvVideoEpisodeRange = Utils.findRequiredViewAsType(source, R.id.rv_video_episode_range, "field 'rvVideoEpisodeRange'", RecyclerView.class);
        target.rvVideoEpisode = Utils.findRequiredViewAsType(source, R.id.rv_video_episode, "field 'rvVideoEpisode'", RecyclerView.class);
        target.videoDownloadCount = Utils.findRequiredViewAsType(source, R.id.video_download_count, "field 'videoDownloadCount'", TextView.class);
        target.videoDownloadStorageInfo = Utils.findRequiredViewAsType(source, R.id.video_download_storage_info, "field 'videoDownloadStorageInfo'", TextView.class);
        // The footer is looked up once and serves both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.video_download_footer, "field 'videoDownloadFooter' and method 'onViewClicked'");
        target.videoDownloadFooter = Utils.castView(view, R.id.video_download_footer, "field 'videoDownloadFooter'", LinearLayout.class);
        view7f09038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
        view7f0902eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDownloadActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVideoEpisodeRange = null;
        target.rvVideoEpisode = null;
        target.videoDownloadCount = null;
        target.videoDownloadStorageInfo = null;
        target.videoDownloadFooter = null;

        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f0902eb.setOnClickListener(null);
        view7f0902eb = null;

        super.unbind();
    }
}
