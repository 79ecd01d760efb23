package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.MotionEvent

/**
 * onDown returns nothing, so this listener can observe but cannot consume.
 */
interface OnDownListener {
    /**
     * touch down event
     *
     * @param e touch event
     */
    fun onDown(e: MotionEvent)
}
