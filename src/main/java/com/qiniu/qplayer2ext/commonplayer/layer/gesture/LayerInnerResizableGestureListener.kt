/*
 * Forwards every resize, scale, move, fling and rotate callback to whichever listener was set
 * last, so the view's detectors keep one fixed listener while the real handler can change or be
 * cleared. Each callback that returns a Boolean answers false while no listener is set, so the
 * detectors see the gesture as not consumed.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * The gesture layer's fixed listener on its view: it hands every resize callback to the listener
 * set last, and consumes nothing while none is set.
 */
internal class LayerInnerResizableGestureListener : IOnResizableGestureListener {
    /**
     * Null until set and after clearing; it is read on each callback, so a swap takes effect from
     * the next event on.
     */
    private var mListener: IOnResizableGestureListener? = null

    fun setResizableGestureListener(listener: IOnResizableGestureListener?) {
        mListener = listener
    }

    override fun onResizableGestureStart(e: MotionEvent) {
        mListener?.onResizableGestureStart(e)
    }

    override fun onResizableGestureEnd(e: MotionEvent) {
        mListener?.onResizableGestureEnd(e)
    }

    override fun onScale(detector: ScaleGestureDetector) = mListener?.onScale(detector) ?: false

    /**
     * ScaleGestureDetector treats a false here as "do not continue this gesture", so no scale
     * gesture proceeds while no listener is set.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector) = mListener?.onScaleBegin(detector) ?: false

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        mListener?.onScaleEnd(detector)
    }

    /**
     * This result becomes GestureDetector's answer for the down event, so with no listener the
     * down is reported as unhandled.
     */
    override fun onDown(e: MotionEvent) = mListener?.onDown(e) ?: false

    override fun onShowPress(e: MotionEvent) {
        mListener?.onShowPress(e)
    }

    override fun onSingleTapUp(e: MotionEvent) = mListener?.onSingleTapUp(e) ?: false

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
        mListener?.onScroll(e1, e2, distanceX, distanceY) ?: false

    override fun onLongPress(e: MotionEvent) {
        mListener?.onLongPress(e)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) =
        mListener?.onFling(e1, e2, velocityX, velocityY) ?: false

    override fun onRotate(degrees: Float) = mListener?.onRotate(degrees) ?: false
}
