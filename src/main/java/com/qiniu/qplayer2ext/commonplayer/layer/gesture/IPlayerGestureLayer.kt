/*
 * Contract for a player gesture layer built on IPlayerLayer. Touch, scroll and resize listeners
 * are set one at a time and take nullable values. Tap, double-tap, two-finger double-tap,
 * long-press and down listeners are added with a priority of 3, 2 or 1 (default 2) and removed one
 * by one. It also has switches for inner touch events and the resize gesture, plus the gesture
 * area size.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import com.qiniu.qplayer2ext.commonplayer.layer.IPlayerLayer

interface IPlayerGestureLayer : IPlayerLayer {
    // region listener
    fun setOnTouchListener(listener: OnTouchListener?)

    /**
     * HorizontalScrollListener reports the offset progress and the initial touch position for
     * start, move, stop and cancel.
     */
    fun setHorizontalScrollListener(listener: HorizontalScrollListener?)

    fun setVerticalScrollLeftListener(listener: VerticalScrollLeftListener?)

    fun setVerticalScrollRightListener(listener: VerticalScrollRightListener?)

    fun setResizableGestureListener(listener: IOnResizableGestureListener?)

    /**
     * 添加单击监听
     *
     * @param priority priority 3,2,1, default 2
     */
    fun addOnSingleTapListener(listener: OnSingleTapListener, priority: Int = 2)

    /**
     * Counterpart of addOnSingleTapListener; it takes only the listener, not its priority.
     */
    fun removeOnSingleTapListener(listener: OnSingleTapListener)

    /**
     * 添加双击监听
     *
     * @param priority priority 3,2,1, default 2
     */
    fun addOnDoubleTapListener(listener: OnDoubleTapListener, priority: Int = 2)

    /**
     * 添加双指双击监听
     *
     * @param priority priority 3,2,1, default 2
     */
    fun addOnTwoFingerDoubleTapListener(
        listener: OnTwoFingerDoubleTapListener,
        priority: Int = 2
    )

    /**
     * Counterpart of addOnDoubleTapListener; two-finger double-tap listeners are removed
     * separately.
     */
    fun removeOnDoubleTapListener(listener: OnDoubleTapListener)

    fun removeOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener)

    /**
     * 添加长按监听
     *
     * @param priority priority: 3, 2, 1, default 2
     */
    fun addOnLongPressListener(listener: OnLongPressListener, priority: Int = 2)

    fun removeOnLongPressListener(listener: OnLongPressListener)

    /**
     * 添加按下监听
     *
     * @param priority priority 3, 2, 1, default 2
     */
    fun addOnDownListener(listener: OnDownListener, priority: Int = 2)

    fun removeOnDownListener(listener: OnDownListener)

    // endregion

    /**
     * gesture 是否禁止内部触摸事件抛出
     */
    fun forbiddenInnerTouchEvent(forbidden: Boolean)

    /**
     * 是否禁用缩放手势
     */
    fun forbiddenResizeGesture(forbidden: Boolean)

    /**
     * Query side of forbiddenResizeGesture.
     */
    fun isResizeGestureForbidden(): Boolean

    /**
     * customer gesture width
     */
    fun getGestureWidth(): Int

    /**
     * customer gesture height
     */
    fun getGestureHeight(): Int
}
