/*
 * Wraps one live channel data bean with a flag saying whether it is the channel being played. The
 * flag is only stored and toggled through the setter, and nothing here keeps it true for just one
 * item in a list.
 */
package org.renvirex.www.cgmp.adapter.item;

import org.renvirex.www.cgmp.api.bean.LiveChannelBean;

public class LiveChannelItem {
    LiveChannelBean.DataBean dataBean;
    boolean isPlaying = false;
    public LiveChannelItem(boolean isPlaying,LiveChannelBean.DataBean dataBean) {
        this.isPlaying=isPlaying;
        this.dataBean = dataBean;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public LiveChannelBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(LiveChannelBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
