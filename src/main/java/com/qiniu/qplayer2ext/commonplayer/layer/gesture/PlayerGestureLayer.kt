/*
 * Wraps a PlayerGestureView and turns its callbacks into player gesture events through one touch
 * listener object. Taps, down, long press and two-finger double tap go through priority processors
 * that callers add listeners to. Scroll callbacks are routed by type code to a single
 * left-vertical, right-vertical or horizontal listener. A copy of the ACTION_DOWN event is kept
 * for single-tap listeners and dropped on a confirmed tap, a long press or a cancel. The resize
 * setters all write the same view flag, so the latest call decides.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.View

class PlayerGestureLayer(context: Context) : IPlayerGestureLayer {

  private var mGestureView: PlayerGestureView? = PlayerGestureView(context)
  private val mInnerResizableGestureListener = LayerInnerResizableGestureListener()

  private val mSingleTapProcessor = PriorityGestureProcessor<OnSingleTapListener>()
  private val mDoubleTapProcessor = PriorityGestureProcessor<OnDoubleTapListener>()
  private val mLongPressProcessor = PriorityGestureProcessor<OnLongPressListener>()
  private val mDownProcessor = PriorityGestureProcessor<OnDownListener>()
  private val mTwoFingerDoubleTapProcessor = PriorityGestureProcessor<OnTwoFingerDoubleTapListener>()

  /**
   * Kept so that setResizableGestureListener does not turn a forbidden resize gesture back on.
   */
  private var mForbiddenResizeGesture: Boolean = false

  /**
   * Set by onLongPress, then read and cleared on the next ACTION_UP or ACTION_CANCEL, so
   * onLongPressEnd goes out once per long press.
   */
  private var mIsLongPressing: Boolean = false

  private var mVerticalScrollRightListener: VerticalScrollRightListener? = null
  private var mVerticalScrollLeftListener: VerticalScrollLeftListener? = null
  private var mHorizontalScrollListener: HorizontalScrollListener? = null
  // Where the finger went down for the current horizontal scroll, which its listener is promised.
  private var mHorizontalDownPosition = Pair(0f, 0f)

  private var mOnTouchListener: OnTouchListener? = null

  override fun addOnDoubleTapListener(listener: OnDoubleTapListener, priority: Int) {
    mDoubleTapProcessor.addProcessCallback(listener, priority)
  }

  override fun addOnDownListener(listener: OnDownListener, priority: Int) {
    mDownProcessor.addProcessCallback(listener, priority)
  }

  override fun addOnLongPressListener(listener: OnLongPressListener, priority: Int) {
    mLongPressProcessor.addProcessCallback(listener, priority)
  }

  override fun addOnSingleTapListener(listener: OnSingleTapListener, priority: Int) {
    mSingleTapProcessor.addProcessCallback(listener, priority)
  }

  override fun addOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener, priority: Int) {
    mTwoFingerDoubleTapProcessor.addProcessCallback(listener, priority)
  }

  override fun forbiddenInnerTouchEvent(forbidden: Boolean) {
    mGestureView?.forbiddenInnerTouchEvent(forbidden)
  }

  override fun forbiddenResizeGesture(forbidden: Boolean) {
    // Passing false enables the view's resize gesture even if no resizable listener is set;
    // setResizableGestureListener writes the same flag, so whichever runs last wins.
    this.mForbiddenResizeGesture = forbidden
    mGestureView?.setResizeGestureEnabled(!forbidden)
  }

  override fun getGestureHeight(): Int {
    // Falls back to 0 when the view reference is null.
    return mGestureView?.height ?: 0
  }

  override fun getGestureWidth(): Int {
    return mGestureView?.width ?: 0
  }

  override fun getView(): View? {
    return mGestureView
  }

  override fun isResizeGestureForbidden(): Boolean {
    return mForbiddenResizeGesture
  }

  override fun removeOnDoubleTapListener(listener: OnDoubleTapListener) {
    mDoubleTapProcessor.removeProcessCallback(listener)
  }

  override fun removeOnDownListener(listener: OnDownListener) {
    mDownProcessor.removeProcessCallback(listener)
  }

  override fun removeOnLongPressListener(listener: OnLongPressListener) {
    mLongPressProcessor.removeProcessCallback(listener)
  }

  override fun removeOnSingleTapListener(listener: OnSingleTapListener) {
    mSingleTapProcessor.removeProcessCallback(listener)
  }

  override fun removeOnTwoFingerDoubleTapListener(listener: OnTwoFingerDoubleTapListener) {
    mTwoFingerDoubleTapProcessor.removeProcessCallback(listener)
  }

  override fun setHorizontalScrollListener(listener: HorizontalScrollListener?) {
    mHorizontalScrollListener = listener
  }

  override fun setOnTouchListener(listener: OnTouchListener?) {
    mOnTouchListener = listener
  }

  override fun setResizableGestureListener(listener: IOnResizableGestureListener?) {
    // A null listener always disables resizing; otherwise the forbidden flag decides, so
    // forbidden=true with a listener still gives false.
    if(listener == null){
      mGestureView?.setResizeGestureEnabled(false)
    }else {
      mGestureView?.setResizeGestureEnabled(!mForbiddenResizeGesture)
    }
    // The view keeps the inner listener installed in init, and only its delegate is swapped here.
    mInnerResizableGestureListener.setResizableGestureListener(listener)
  }

  override fun setVerticalScrollLeftListener(listener: VerticalScrollLeftListener?) {
    mVerticalScrollLeftListener = listener
  }

  override fun setVerticalScrollRightListener(listener: VerticalScrollRightListener?) {
    mVerticalScrollRightListener = listener
  }

  /**
   * An owned copy of the last down event, recycled before it is replaced and set to null after a
   * confirmed tap, a long press or a cancel.
   */
  internal var mTouchDownEvent: MotionEvent? = null

  // Scroll type codes: 1 = horizontal, 5 = left vertical, 6 = right vertical
  private val mTouchListener = object : PlayerGestureView.OnTouchGestureListener {
    override fun onDoubleTap(event: MotionEvent): Boolean {
      return mDoubleTapProcessor.process { it.onDoubleTap(event) }
    }

    override fun onDown(event: MotionEvent) {
      // Each block yields false whatever the listener does, unlike onDoubleTap, which passes on
      // the listener's result.
      mDownProcessor.process {
        it.onDown(event)
        false
      }
    }

    override fun onLongPress(ev: MotionEvent) {
      mLongPressProcessor.process { it.onLongPress(ev) }
      mIsLongPressing = true
      // Dropping the down event here means a later single-tap confirmation would hand null to
      // onSingleTap.
      mTouchDownEvent?.recycle()
      mTouchDownEvent = null
    }

    override fun onScroll(
      type: Int,
      distance: Float,
      displayType: Int,
      displaySize: Pair<Float, Float>
    ) {
      // Types other than 1, 5 and 6 are dropped; displayType and displaySize are not used.
      when (type) {
        5 -> {
          mVerticalScrollLeftListener?.onScroll(distance)
        }
        6 -> {
          mVerticalScrollRightListener?.onScroll(distance)
        }
        1 -> {
          // Passes the down position stored by onScrollStart for this same gesture.
          mHorizontalScrollListener?.onScroll(distance, mHorizontalDownPosition)
        }
      }
    }

    override fun onScrollCancel() {
      // Sent to all three listeners, whichever scroll was active.
      mVerticalScrollLeftListener?.onCancel()
      mVerticalScrollRightListener?.onCancel()
      mHorizontalScrollListener?.onCancel()
    }

    override fun onScrollStart(
      type: Int,
      downDelta: Float,
      downPosition: Pair<Float, Float>
    ) {
      when (type) {
        5 -> {
          mVerticalScrollLeftListener?.onScrollStart()
        }
        6 -> {
          mVerticalScrollRightListener?.onScrollStart()
        }
        1 -> {
          // Stored because onScroll gets no position, and onScrollStop uses this stored value
          // instead of its own argument.
          mHorizontalDownPosition = downPosition
          mHorizontalScrollListener?.onScrollStart()
        }
      }
    }

    override fun onScrollStop(
      type: Int,
      downDelta: Float,
      downPosition: Pair<Float, Float>
    ) {
      when (type) {
        5 -> {
          mVerticalScrollLeftListener?.onScrollStop(downDelta)
        }
        6 -> {
          mVerticalScrollRightListener?.onScrollStop(downDelta)
        }
        1 -> {
          mHorizontalScrollListener?.onScrollStop(downDelta, mHorizontalDownPosition)
        }
      }
    }

    override fun onSingleTapConfirmed(): Boolean {
      // The stored down event may be null, and true is returned whatever the listeners do.
      mSingleTapProcessor.process { it.onSingleTap(mTouchDownEvent) }
      mTouchDownEvent?.recycle()
      mTouchDownEvent = null
      return true
    }

    override fun onTouch(ev: MotionEvent) {
      if (ev.action == MotionEvent.ACTION_DOWN) {
        mTouchDownEvent?.recycle()
        // Kept as a copy because the framework may reuse the dispatched MotionEvent after this
        // call returns.
        mTouchDownEvent = MotionEvent.obtain(ev)
      }
      if (ev.action == MotionEvent.ACTION_CANCEL) {
        // A cancel also falls through to the up/cancel block below, so a long press still gets its
        // end callback.
        mTouchDownEvent?.recycle()
        mTouchDownEvent = null

        mVerticalScrollLeftListener?.onCancel()
        mVerticalScrollRightListener?.onCancel()
        mHorizontalScrollListener?.onCancel()
      }
      if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
        val isLongPressing = mIsLongPressing
        // The flag is cleared before the callbacks run, so a new long press started from a
        // listener is not lost.
        mIsLongPressing = false
        if (isLongPressing) {
          mLongPressProcessor.process {
            it.onLongPressEnd(ev)
            false
          }
        }
      }
      // The outside listener sees every event after the internal handling above.
      mOnTouchListener?.onTouch(ev)
    }

    override fun onTwoFingerDoubleTap() {
      mTwoFingerDoubleTapProcessor.process { it.onTwoFingerDoubleTap() }
    }
  }

  init {
    // This init block has to stay below mTouchListener, because Kotlin runs initializers top to
    // bottom and the listener would still be null here otherwise.
    mGestureView?.apply {
      setGestureEnabled(true)
      setMovable(true)
      setRotatable(true)
      setScalable(true)
      setTouchGestureListener(mTouchListener)
      setResizableGestureListener(mInnerResizableGestureListener)
    }
  }
}
