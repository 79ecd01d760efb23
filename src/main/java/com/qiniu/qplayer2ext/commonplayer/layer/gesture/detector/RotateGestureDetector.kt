package com.qiniu.qplayer2ext.commonplayer.layer.gesture.detector

import android.view.MotionEvent
import kotlin.math.atan2

/**
 * Reports how far the line between the first two fingers turns, in degrees, event by event.
 */
class RotateGestureDetector(private val mListener: OnRotateGestureListener) {
    interface OnRotateGestureListener {
        /** Degrees turned since the last report, clockwise positive. Return true if consumed. */
        fun onRotate(degrees: Float): Boolean
    }

    private var mLastAngle: Float? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.pointerCount < 2 || event.actionMasked == MotionEvent.ACTION_POINTER_UP
            || event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            mLastAngle = null
            return false
        }
        val angle = Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
        val last = mLastAngle
        mLastAngle = angle
        if (last == null || event.actionMasked != MotionEvent.ACTION_MOVE) return false
        var degrees = angle - last
        if (degrees > 180) degrees -= 360 else if (degrees < -180) degrees += 360
        return mListener.onRotate(degrees)
    }
}
