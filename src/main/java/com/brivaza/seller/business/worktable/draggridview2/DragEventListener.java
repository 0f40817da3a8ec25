package com.brivaza.seller.business.worktable.draggridview2;

/**
 * 拖拽排序的事件回调
 */
public interface DragEventListener {

    /** 开始拖拽第index项 */
    void onDragStarted(int index);

    /** 拖拽中的项从from经过to */
    void onDragMoved(int from, int to);

    /** 第index项是否允许拖拽 */
    boolean isDraggable(int index);

    /** 拖拽的项从from移动到to */
    void onItemMoved(int from, int to);
}
