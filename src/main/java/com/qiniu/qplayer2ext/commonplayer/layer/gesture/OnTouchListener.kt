/*
 * Callback that receives raw MotionEvents passed to IPlayerGestureLayer.setOnTouchListener.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.MotionEvent

interface OnTouchListener {
    fun onTouch(event: MotionEvent)
}
