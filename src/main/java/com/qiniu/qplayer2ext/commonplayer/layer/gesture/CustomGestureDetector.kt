/*
 * Turns raw touch events into taps, long presses and tracked scroll drags, and reports them to a
 * PlayerGestureView.OnTouchGestureListener. onTouchEvent forwards every event to
 * PlayerGestureListener.onTouch, ends drags on up or cancel, then lets GestureDetector dispatch
 * onScroll and the tap callbacks. handleScroll ignores starts near the edges, picks the dominant
 * axis, and reports action 1 (horizontal) or 5/6 (vertical, left or right third). The factor is
 * the offset from the start point divided by the gesture width or height. The two moving flags
 * lock the axis until up or cancel, and mCurrentAction and mProgressFactor keep the last report
 * for the stop callback.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.Pair
import kotlin.math.abs
import kotlin.math.max

/**
 * 手势识别器，根据相对起始触控位置的滑动距离识别进度变化，进度变化在 start 和 done 之间是 normal 状态
 */
internal class CustomGestureDetector(
    context: Context,
    val mGestureListener: PlayerGestureListener,
    listener: PlayerGestureView.OnTouchGestureListener?
) : GestureDetector(context, mGestureListener) {

    /**
     * Hands the optional touch listener to the gesture listener at construction;
     * setTouchGestureListener can replace it later.
     */
    init {
        mGestureListener.setTouchGestureListener(listener)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_CANCEL) {
            // 手势取消
            mGestureListener.cancel()
        }
        // Runs for every action, including cancel and up, and also when gestures are disabled.
        mGestureListener.onTouch(ev)
        if (ev.action == MotionEvent.ACTION_UP) {
            // 手指抬起，结束拖动
            if (mGestureListener.onUp(ev)) {
                return true
            }
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // 根据条件拦截触摸事件
            if (!mEnableGesture) {
                return false
            }
        }
        // Feeds GestureDetector, which drives onDown, onScroll and the tap callbacks. With
        // gestures disabled only MOVE is held back, so no scroll is reported, but DOWN and UP
        // still arrive.
        return super.onTouchEvent(ev)
    }

    private var mEnableGesture = true

    /**
     * Blocks only MOVE events; taps and the raw onTouch forwarding keep working.
     */
    fun setGestureEnabled(enabled: Boolean) {
        mEnableGesture = enabled
    }

    fun setHorizontalGestureEnabled(enabled: Boolean) {
        mGestureListener.setHorizontalGestureEnabled(enabled)
    }

    /**
     * 滑动，认为横竖使用一套 handle 做处理
     *
     * @param mGestureWidth  gesture width
     * @param mGestureHeight gesture height
     */
    class PlayerGestureListener(private var mGestureWidth: Int, private var mGestureHeight: Int) :
        SimpleOnGestureListener() {

        /**
         * When null, every callback is skipped, and tap callbacks fall back to the base class
         * result.
         */
        private var mOnTouchGestureListener: PlayerGestureView.OnTouchGestureListener? = null
        /**
         * Set once a drag on this axis has started; each flag blocks the other axis until onUp or
         * cancel clears it.
         */
        var mInHorizontalMoving = false
        var mInVerticalMoving = false

        private var mProgressFactor = 0F
        /**
         * Last reported action (1, 5 or 6); it starts at -1 and is not reset after a drag ends.
         */
        private var mCurrentAction = -1

        /**
         * 是否启用横向手势操作——滑动进度
         */
        private var mEnableHorizontalGesture = true

        /**
         * The thresholds and factors use these sizes, so they should match the view size; a width
         * or height of 0 gives factor 0.
         */
        fun setGestureSize(gestureWidth: Int, gestureHeight: Int) {
            mGestureWidth = gestureWidth
            mGestureHeight = gestureHeight
        }

        fun setTouchGestureListener(listener: PlayerGestureView.OnTouchGestureListener?) {
            mOnTouchGestureListener = listener
        }

        fun onTouch(ev: MotionEvent) {
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onTouch(ev)
            }
        }

        override fun onDown(e: MotionEvent): Boolean {
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onDown(e)
            }
            // Returns true whether or not a listener is set.
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onSingleTapConfirmed()
            } else super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onDoubleTap(e)
            } else super.onDoubleTap(e)
        }

        override fun onLongPress(e: MotionEvent) {
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onLongPress(e)
            }
        }

        override fun onScroll(
            first: MotionEvent?,
            second: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // handleScroll also returns true when the start point lies in an edge zone. That
            // swallows the scroll, so super.onScroll is skipped.
            return handleScroll(first, second, distanceX, distanceY) || super.onScroll(
                first,
                second,
                distanceX,
                distanceY
            )
        }

        /**
         * Reports onScrollCancel even when no drag is active, then clears both axis locks so the
         * next gesture can pick either axis.
         */
        internal fun cancel() {
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onScrollCancel()
            }
            mInHorizontalMoving = false
            mInVerticalMoving = false
        }

        private fun handleScroll(
            first: MotionEvent?,
            second: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (first == null || second == null) {
                return false
            }
            // The edge check uses the gesture's start point, not the current one. For example,
            // with width 1000 a start below x=10 or above x=950 is ignored; with height 1000,
            // starts above y=100 or below y=950 are ignored.
            val absX = first.x

            //region 起始点在部分区域就取消

            // 左侧0～1% 右侧95~100 上部 10%下边95%
            if (absX < mGestureWidth * 0.01F || absX > mGestureWidth * 0.95F) {
                return true
            }
            val absY = first.y

            if (absY < mGestureHeight * 0.10F || absY > mGestureHeight * 0.95F) {
                return true
            }
            //endregion

            //region 滑动方向判断

            val deltaX = abs(distanceY) - abs(distanceX)
            // distanceX and distanceY are deltas between scroll callbacks, so the axis is chosen
            // again on every step. The moving flags keep a started drag on its axis.
            if (deltaX > 0) {
                //垂直移动占绝对优势
                return onVerticalMove(
                    e1 = first, e2 = second,
                    distanceX = distanceX,
                    distanceY = distanceY
                )
            } else if (deltaX < 0) {
                //水平移动占绝对优势
                return onHorizontalMove(
                    e1 = first, e2 = second,
                    distanceX = distanceX,
                    distanceY = distanceY
                )
            }

            // Equal movement on both axes reports nothing.
            return false
        }

        fun onUp(event: MotionEvent): Boolean {
            // Runs on every up. A stop is only reported if a horizontal or vertical drag was
            // active, and it uses the last action and factor.
            endHorizontalDrag(Pair(event.x, event.y))
            if (mInHorizontalMoving) {
                mInHorizontalMoving = false
            }

            if (mInVerticalMoving) {
                mInVerticalMoving = false
            }
            return false
        }

        fun setHorizontalGestureEnabled(enabled: Boolean) {
            mEnableHorizontalGesture = enabled
        }

        //region 水平移动

        private fun onHorizontalMove(
            e1: MotionEvent,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // 避免竖向滑动
            if (mInVerticalMoving) {
                return false
            }
            if (mEnableHorizontalGesture) {
                val factorX = getDeltaFactorX(e1, e2!!)
                // The 2% threshold applies only before a drag starts. With width 1000, a 15px
                // offset (0.015) is ignored and 30px (0.03) starts it; after that, smaller factors
                // are still reported.
                if (abs(factorX) < MIN_HORIZONTAL_PROGRESS_FACTOR && !mInHorizontalMoving) {
                    return false
                }
                // Reports the larger pointer count of the start and current events.
                val count = max(e1.pointerCount, e2.pointerCount)
                // Start is reported at the initial touch point before the first progress update,
                // and the flag is set only afterwards.
                if (!mInHorizontalMoving) {
                    beginHorizontalDrag(factorX, Pair(e1.x, e1.y))
                }
                horizontalDag(factorX, count, Pair(e2.x, e2.y))
                if (!mInHorizontalMoving) {
                    mInHorizontalMoving = true
                }
            }

            return false
        }

        /**
         * Signed ratio: moving right gives a positive value and moving left a negative one.
         */
        private fun getDeltaFactorX(e1: MotionEvent, e2: MotionEvent): Float {
            return if (mGestureWidth > 0) (e2.x - e1.x) / mGestureWidth else 0f
        }

        /**
         * Screen y grows downward, so dragging down gives a positive factor and dragging up a
         * negative one.
         */
        private fun getDeltaFactorY(e1: MotionEvent, e2: MotionEvent): Float {
            return if (mGestureHeight > 0) (e2.y - e1.y) / mGestureHeight else 0f
        }

        // action 1：水平拖动
        private fun horizontalDag(factor: Float, count: Int, position: Pair<Float, Float>) {
            mProgressFactor = factor
            onProgressChanged(1, factor, count, position)
        }

        /**
         * Despite the name, this also ends vertical drags, reporting the stored mCurrentAction.
         */
        private fun endHorizontalDrag(position: Pair<Float, Float>) {
            if (mInHorizontalMoving || mInVerticalMoving) {
                onStopTrackingTouch(mCurrentAction, mProgressFactor, position)
            }
        }

        /**
         * Does not set mCurrentAction; the horizontalDag call that follows sets it to 1.
         */
        private fun beginHorizontalDrag(progressFactor: Float, position: Pair<Float, Float>) {
            mProgressFactor = progressFactor
            onStartTrackingTouch(1, progressFactor, position)
        }

        /**
         * 垂直方向移动，action 5：左侧，action 6：右侧
         */
        private fun onVerticalMove(
            e1: MotionEvent,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            //避免水平滑动
            if (mInHorizontalMoving) {
                return false
            }
            val count = max(e1.pointerCount, e2!!.pointerCount)

            val e1x = e1.x
            val e2x = e2.x
            // Integer division: with width 900, part is 300 and twoPart 600.
            val part = mGestureWidth / 3
            val twoPart = part * 2
            // Both the start and the current x must lie in the same outer third. With width 900, a
            // start at 100 and current x at 250 gives action 5. A drag in the middle third, or one
            // that leaves its third, reports nothing, though the vertical lock stays set.
            if (e1x < part && e2x < part) { // left side
                val factor = getDeltaFactorY(e1, e2)
                // Start is reported once per drag, with the first factor and the initial touch
                // point.
                if (!mInVerticalMoving) {
                    mInVerticalMoving = true
                    onStartTrackingTouch(5, factor, Pair(e1.x, e1.y))
                }
                onProgressChanged(5, factor, count, Pair(e2.x, e2.y))
            } else if (e1x > twoPart && e2x > twoPart) { // right side
                val factor = getDeltaFactorY(e1, e2)
                if (!mInVerticalMoving) {
                    mInVerticalMoving = true
                    onStartTrackingTouch(6, factor, Pair(e1.x, e1.y))
                }
                onProgressChanged(6, factor, count, Pair(e2.x, e2.y))
            }

            return false
        }

        /**
         * Records the action and factor that endHorizontalDrag later passes to onScrollStop.
         */
        private fun onProgressChanged(action: Int, factor: Float, count: Int, position: Pair<Float, Float>) {
            mCurrentAction = action
            mProgressFactor = factor
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onScroll(action, factor, count, position)
            }
        }

        private fun onStartTrackingTouch(action: Int, factor: Float, position: Pair<Float, Float>) {
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onScrollStart(action, factor, position)
            }
        }

        private fun onStopTrackingTouch(action: Int, factor: Float, position: Pair<Float, Float>) {
            if (mOnTouchGestureListener != null) {
                mOnTouchGestureListener!!.onScrollStop(action, factor, position)
            }
        }
        //endregion

        companion object {
            /**
             * Fraction of the gesture width a horizontal move must exceed before a drag starts.
             */
            private const val MIN_HORIZONTAL_PROGRESS_FACTOR = 0.02f
        }
    }
}
