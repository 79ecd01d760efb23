/*
 * Sorts touch events between a single-finger gesture detector and, once a second finger goes down,
 * a multi-pointer detector and optional scale, move and rotate detectors. A touch loop runs from
 * ACTION_DOWN to ACTION_UP or ACTION_CANCEL. On switching to several fingers, the single-finger
 * detector gets one cancel copy so its gesture ends, and all per-loop flags reset when the loop
 * ends. The resize detectors exist only after setResizableGestureListener. They run only when
 * resize gestures are enabled and their bit in mAction is set. While inner touch handling is
 * forbidden, raw events skip every detector and go to onTouch.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.qiniu.qplayer2ext.commonplayer.layer.gesture.detector.RotateGestureDetector

class PlayerGestureView : View {

    companion object {
        private const val TAG = "PlayerGestureWidget"
        /**
         * Bit flags (1, 2, 4) that combine in mAction, so move, scale and rotate can be enabled
         * independently.
         */
        private const val ACTION_NONE = 0
        private const val ACTION_MOVE = 1
        private const val ACTION_SCALE = 2
        private const val ACTION_ROTATE = 4
    }

    interface OnTouchGestureListener {
        fun onSingleTapConfirmed(): Boolean
        fun onTouch(e: MotionEvent)
        fun onLongPress(e: MotionEvent)
        fun onDoubleTap(e: MotionEvent): Boolean
        fun onTwoFingerDoubleTap()
        fun onDown(e: MotionEvent)
        companion object {
            // Codes passed as the action argument of the scroll callbacks below.
            const val ACTION_HORIZONTAL_SCROLLING = 0x1
            const val ACTION_VERTICAL_SCROLLING_LEFT = 0x5
            const val ACTION_VERTICAL_SCROLLING_RIGHT = 0x6
        }

        /**
         * @param action: Indicates the action information, the values are:
         * [OnTouchGestureListener.ACTION_HORIZONTAL_SCROLLING],
         * [OnTouchGestureListener.ACTION_VERTICAL_SCROLLING_LEFT],
         * [OnTouchGestureListener.ACTION_VERTICAL_SCROLLING_RIGHT]
         */
        fun onScrollStart(action: Int, percent: Float, position: Pair<Float, Float>)
        fun onScroll(action: Int, percent: Float, area: Int, position: Pair<Float, Float>)
        fun onScrollStop(action: Int, percent: Float, position: Pair<Float, Float>)
        fun onScrollCancel()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context,
                attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Runs after the property initializers, so the detectors are built while the view has no
        // size yet.
        createGestureDetector()
    }

    private var mGestureDetector: CustomGestureDetector? = null
    private var mGestureDetectorHandled = false

    private var mMultiPointerGestureDetector: MultiPointerGestureDetector? = null
    private var mUserPutMultiFinger = false
    /**
     * 是否已回调多指缩放手势开始
     */
    private var mTriggerMultiGesture = false

    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private var mMoveDetector: GestureDetectorCompat? = null
    private var mRotateGestureDetector: RotateGestureDetector? = null

    private fun createGestureDetector() {
        // Width and height are still 0 and mOnTouchGestureListener is still null here; onLayout
        // and setTouchGestureListener push the real size and listener later.
        val ac = context.applicationContext
        // 初始化事件处理，给它发送各种事件，它根据事件回调对应的方法
        mGestureDetector = CustomGestureDetector(
            ac,
            CustomGestureDetector.PlayerGestureListener(width, height),
            mOnTouchGestureListener
        )
        mGestureDetector?.setGestureEnabled(mEnableGesture)
        mGestureDetector?.setHorizontalGestureEnabled(mEnableHorizontalGesture)

        mMultiPointerGestureDetector = MultiPointerGestureDetector(context, mOnTouchGestureListener)
    }

    /**
     * Each of these checks tests a single bit of mAction.
     */
    private fun movable(): Boolean {
        return (mAction and ACTION_MOVE) == ACTION_MOVE
    }

    private fun scalable(): Boolean {
        return (mAction and ACTION_SCALE) == ACTION_SCALE
    }

    private fun rotatable(): Boolean {
        return (mAction and ACTION_ROTATE) == ACTION_ROTATE
    }

    private fun setFlags(flag: Int, mask: Int) {
        // Clears the bits in mask, then sets only those bits of flag that lie inside mask; e.g.
        // mAction 3, setFlags(0, ACTION_SCALE) gives 3 and not 2 = 1.
        mAction = mAction and mask.inv() or (flag and mask)
    }

    private var mAction = ACTION_NONE
        get() = field

    private var mEnableGesture = true
    private var mEnableHorizontalGesture = true  // enable SCROLL GESTURE

    private var mOnTouchGestureListener: OnTouchGestureListener? = null
    private var mOnResizableGestureListener: IOnResizableGestureListener? = null
    private var mEnableResizeGesture = false

    // 是否在接收事件，主要指 onTouchEvent
    private var mInTouchEventLoop = false
    /**
     * When true, onTouchEvent bypasses all detectors and hands raw events to onTouch.
     */
    private var mForbiddenInnerTouchEvent = false

    fun forbiddenInnerTouchEvent(enabled: Boolean) {
        mForbiddenInnerTouchEvent = enabled
        // 补发取消事件，结束当前手势
        if (mForbiddenInnerTouchEvent && mInTouchEventLoop) {
            // Only while a touch loop is open: a synthetic cancel at (0, 0) is fed to both
            // detectors so any gesture in progress ends, then the loop flags are cleared.
            val upEvent = MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0
            )
            upEvent.action = MotionEvent.ACTION_CANCEL
            mGestureDetector!!.onTouchEvent(upEvent)
            mMultiPointerGestureDetector!!.onTouchEvent(upEvent)

            mInTouchEventLoop = false
            mUserPutMultiFinger = false
            mTriggerMultiGesture = false
            mGestureDetectorHandled = false
        }
    }

    fun isInHorizontalMoving(): Boolean {
        // Null detector or listener yields false.
        return mGestureDetector?.mGestureListener?.mInHorizontalMoving == true
    }

    fun isInVerticalMoving(): Boolean {
        return mGestureDetector?.mGestureListener?.mInVerticalMoving == true
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Keeps the detector's gesture area equal to the view size, which was 0 by 0 when the
            // detector was created.
            mGestureDetector?.mGestureListener?.setGestureSize(width, height)
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are consumed without updating any loop flags.
        if (mForbiddenInnerTouchEvent) {
            mOnTouchGestureListener?.onTouch(event)
            return true
        }
        val action = event.actionMasked
        val touches = event.pointerCount
        // 开启事件循环
        if (action == MotionEvent.ACTION_DOWN) {
            mInTouchEventLoop = true
        }

        // 多指操作
        var handled = false
        // Stays true until the loop ends or the multi-pointer detector consumes an event.
        if (action == MotionEvent.ACTION_POINTER_DOWN && touches >= 2) { // 检测到多个手指按下
            mUserPutMultiFinger = true
        }
        // Consuming here clears the multi-finger flag, so the event also goes to the single-finger
        // branch below, whose result replaces handled.
        if (mMultiPointerGestureDetector?.onTouchEvent(event) == true) {
            handled = true
            mUserPutMultiFinger = false
        }

        if (mUserPutMultiFinger) { // 如果是多手指，不再进行单击或者滑动事件的判断
            // The single-finger detector saw events earlier in this loop; it gets one cancelled
            // copy and is then not fed again until the loop resets.
            if (mGestureDetectorHandled) {
                val upEvent = MotionEvent.obtain(event)
                upEvent.action = MotionEvent.ACTION_CANCEL
                mGestureDetector?.onTouchEvent(upEvent)

                mGestureDetectorHandled = false
            }

            // Every enabled detector that exists gets the same event; handled becomes true if any
            // ran, whatever it returned.
            if (!handled && mEnableResizeGesture) {
                if (scalable() && mScaleGestureDetector != null) {
                    mScaleGestureDetector?.onTouchEvent(event)
                    handled = true
                }
                if (movable() && mMoveDetector != null) {
                    mMoveDetector?.onTouchEvent(event)
                    handled = true
                }
                if (rotatable() && mRotateGestureDetector != null) {
                    mRotateGestureDetector?.onTouchEvent(event)
                    // rotate 回调中是否应该返回一个rotation值呢，这样就知道是否消耗了事件
                    handled = true
                }
                // The start callback fires once per loop; mTriggerMultiGesture is cleared only at
                // UP or CANCEL.
                if (handled && !mTriggerMultiGesture) {
                    mTriggerMultiGesture = true
                    mOnResizableGestureListener?.onResizableGestureStart(event)
                }
                // End fires only on UP or CANCEL, not on ACTION_POINTER_UP.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && handled) {
                    mOnResizableGestureListener?.onResizableGestureEnd(event)
                }
            }
        } else {
            if (mGestureDetector != null) {
                handled = mGestureDetector!!.onTouchEvent(event)
                // Lets a later switch to multi-finger mode know a cancel must be sent.
                mGestureDetectorHandled = true
            }
        }
        // Reset after both branches so the final event of the loop is still processed with the
        // current state.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 复位（结束）事件循环及单指、多指手势状态
            mInTouchEventLoop = false
            mUserPutMultiFinger = false
            mTriggerMultiGesture = false
            mGestureDetectorHandled = false
        }
        // Falls back to View's default handling when no detector consumed the event.
        return if (handled || super.onTouchEvent(event)) true else false
    }

    fun setGestureEnabled(enabled: Boolean) {
        // The stored value is read when the detector is created in the constructor.
        mEnableGesture = enabled
        mGestureDetector?.setGestureEnabled(enabled)
    }

    fun setHorizontalGestureEnabled(enabled: Boolean) {
        mEnableHorizontalGesture = enabled
        mGestureDetector?.setHorizontalGestureEnabled(enabled)
    }

    fun setMovable(enabled: Boolean) {
        setFlags(if (enabled) ACTION_MOVE else 0, ACTION_MOVE)
    }

    fun setScalable(enabled: Boolean) {
        // ACTION_NONE is 0, so this matches the other setters.
        setFlags(if (enabled) ACTION_SCALE else ACTION_NONE, ACTION_SCALE)
    }

    fun setRotatable(enabled: Boolean) {
        setFlags(if (enabled) ACTION_ROTATE else 0, ACTION_ROTATE)
    }

    /**
     * Each call replaces all three detectors, all sharing this listener; resize gestures still
     * need setResizeGestureEnabled(true) and the matching flags.
     */
    fun setResizableGestureListener(resizableGestureListener: IOnResizableGestureListener) {
        this.mOnResizableGestureListener = resizableGestureListener
        if (mOnResizableGestureListener != null) {
            mScaleGestureDetector = ScaleGestureDetector(context, mOnResizableGestureListener!!)
            mMoveDetector = GestureDetectorCompat(context, mOnResizableGestureListener!!)
            mRotateGestureDetector = RotateGestureDetector(mOnResizableGestureListener!!)
        }
    }

    fun setResizeGestureEnabled(enabled: Boolean) {
        this.mEnableResizeGesture = enabled
    }

    /**
     * Must be called after construction, since the detectors were built with a null listener.
     */
    fun setTouchGestureListener(l: OnTouchGestureListener) {
        mOnTouchGestureListener = l
        mGestureDetector?.mGestureListener?.setTouchGestureListener(l)
        mMultiPointerGestureDetector?.setGestureListener(l)
    }
}
