package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.MotionEvent

/**
 * Return true to mark the single tap as consumed.
 */
interface OnSingleTapListener {
    /**
     * 单击上抛
     *
     * @param e touch event
     * @return is consume
     */
    fun onSingleTap(e: MotionEvent?): Boolean
}
