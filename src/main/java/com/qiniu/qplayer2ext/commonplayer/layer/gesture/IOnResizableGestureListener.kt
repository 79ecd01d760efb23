package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.qiniu.qplayer2ext.commonplayer.layer.gesture.detector.RotateGestureDetector

/**
 * Multi-finger scale, move and rotate of the picture, framed by a start and an end per touch.
 */
interface IOnResizableGestureListener : ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener,
    RotateGestureDetector.OnRotateGestureListener {
    fun onResizableGestureStart(e: MotionEvent)

    fun onResizableGestureEnd(e: MotionEvent)
}
