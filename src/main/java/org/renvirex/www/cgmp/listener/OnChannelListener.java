package org.renvirex.www.cgmp.listener;

/**
 * 基于 ItemTouchHelper.Callback（{@link ItemTouchHelper.Callback}）
 * 拖动排序, 单击，长按的监听
 * 可直接使用 {@link ItemTouchHelper.Callback#isLongPressDragEnabled()} 长按拖动
 * 在只需要默认拖动时 勿用此接口，可直接使用ItemTouchHelper.Callback
 */
public interface OnChannelListener {
    /**
     * 当移动item时的回调
     *
     * @param srcPosition  起始position
     * @param targetPosition 移动到的目的position
     */
    void onItemMove(int srcPosition, int targetPosition);

    /**
     * 移动->移除到其他频道（移动到已选  -》-》移动到未选）
     *
     * @param srcPosition
     * @param targetPosition
     */
    void onMoveToMyChannel(int srcPosition, int targetPosition);

    /**
     * 移动->移除到我的频道（移动到未选 -》-》移动到已选）
     *
     * @param srcPosition
     * @param targetPosition
     */
    void onMoveToOtherChannel(int srcPosition, int targetPosition);

}
