package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.MotionEvent

/**
 * Only onLongPress must be implemented. onLongPressEnd does nothing by default.
 */
interface OnLongPressListener {
    /**
     * 长按上抛
     *
     * @param e touch event
     *
     * @return 是否消费事件
     */
    fun onLongPress(e: MotionEvent): Boolean

    /**
     * 长按结束，主体有内部提供抛出，子类可以减少不必要的事件转发
     *
     * @param event touch event
     */
    fun onLongPressEnd(event: MotionEvent) {
        // default 不做处理
    }
}
