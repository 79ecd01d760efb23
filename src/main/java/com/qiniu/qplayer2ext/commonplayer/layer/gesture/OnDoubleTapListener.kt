package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.MotionEvent

/**
 * Return true to mark the double tap as consumed.
 */
interface OnDoubleTapListener {
    /**
     * 双击上抛
     *
     * @param e touch event
     * @return is consume
     */
    fun onDoubleTap(e: MotionEvent): Boolean
}
