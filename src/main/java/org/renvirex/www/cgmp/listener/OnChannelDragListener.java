package org.renvirex.www.cgmp.listener;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 额外定义的功能监听
 * extend {@link OnChannelListener}
 */
public interface OnChannelDragListener extends OnChannelListener{

    /**
     * 当开始拖动item时的回调
     * @param viewHolder viewHolder
     */
    void onStarDrag(BaseViewHolder viewHolder);
}
