package com.qiniu.qplayer2ext.commonplayer.layer.gesture

/**
 * Return true to mark the two-finger double tap as consumed.
 */
interface OnTwoFingerDoubleTapListener {
    fun onTwoFingerDoubleTap(): Boolean
}
