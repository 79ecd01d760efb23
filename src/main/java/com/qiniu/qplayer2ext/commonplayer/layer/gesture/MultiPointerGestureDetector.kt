/*
 * Recognizes a two-finger double tap in the raw touch stream and reports it through the listener's
 * onTwoFingerDoubleTap. A tap starts when a second finger lands with exactly two down. It fails if
 * the distance between the fingers changes by more than the touch slop, and it counts when a
 * finger lifts within the double-tap timeout. Two such taps, the second landing within that
 * timeout after the first ended, make the gesture, and mLastTapUpTime carries the first tap's end
 * from one touch to the next.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Finds the two-finger double tap: two quick taps with two fingers that barely move, the second
 * starting soon after the first ends. onTouchEvent returns true for the event that completes it.
 */
internal class MultiPointerGestureDetector(context: Context, private var mListener: PlayerGestureView.OnTouchGestureListener?) {
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val mTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()

    private var mInTwoFingerTap = false
    private var mTapDownTime = 0L
    private var mDownSpan = 0f
    /**
     * -1 means no first tap is pending; it is reset after a match, a slow tap or a cancel, so a
     * third tap never pairs with the second.
     */
    private var mLastTapUpTime = -1L

    fun setGestureListener(listener: PlayerGestureView.OnTouchGestureListener) {
        mListener = listener
    }

    private fun span(event: MotionEvent) = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> mInTwoFingerTap = false
            MotionEvent.ACTION_POINTER_DOWN -> {
                mInTwoFingerTap = event.pointerCount == 2
                mTapDownTime = event.eventTime
                if (mInTwoFingerTap) mDownSpan = span(event)
            }
            // Compares the finger distance, not the positions, so two fingers sliding together by
            // the same amount keep the tap alive.
            MotionEvent.ACTION_MOVE -> if (mInTwoFingerTap && event.pointerCount == 2 && abs(span(event) - mDownSpan) > mTouchSlop) {
                mInTwoFingerTap = false
            }
            MotionEvent.ACTION_POINTER_UP -> if (mInTwoFingerTap) {
                mInTwoFingerTap = false
                if (event.eventTime - mTapDownTime <= mTimeout) {
                    // If the timeout were 300 ms, a first tap ending at t=1000 and a second
                    // landing at t=1250 match (250 ≤ 300). Landing at 1400 they do not, and that
                    // tap is stored as the new first tap.
                    if (mLastTapUpTime >= 0 && mTapDownTime - mLastTapUpTime <= mTimeout) {
                        mLastTapUpTime = -1
                        mListener?.onTwoFingerDoubleTap()
                        return true
                    }
                    mLastTapUpTime = event.eventTime
                } else {
                    mLastTapUpTime = -1
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mInTwoFingerTap = false
                mLastTapUpTime = -1
            }
        }
        return false
    }
}
