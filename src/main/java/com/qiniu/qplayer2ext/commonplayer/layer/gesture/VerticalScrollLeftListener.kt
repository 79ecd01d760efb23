/*
 * Receives the start, distance updates, stop and cancellation of a vertical scroll.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

interface VerticalScrollLeftListener {
    fun onScrollStart()
    fun onScroll(distance: Float)
    fun onScrollStop(distance: Float)
    fun onCancel()
}
