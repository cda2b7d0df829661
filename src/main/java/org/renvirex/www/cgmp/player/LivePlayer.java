package org.renvirex.www.cgmp.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

import org.renvirex.www.cgmp.player.model.SwitchVideoModel;

/**
 * 直播播放器（布局里的 live_player）
 */
public class LivePlayer extends StandardGSYVideoPlayer {
    private boolean mNeedShowWifiTip = true;

    public LivePlayer(Context context) {
        super(context);
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the first source of the list; false when there is none.
     */
    public boolean setUp(List<SwitchVideoModel> urls, boolean cacheWithPlay, String title) {
        return setUp(urls.isEmpty() ? null : urls.get(0).getUrl(), cacheWithPlay, title);
    }

    /**
     * The url last set up ("" before any).
     */
    public String getOriginalUrl() {
        return mOriginUrl;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }
}
