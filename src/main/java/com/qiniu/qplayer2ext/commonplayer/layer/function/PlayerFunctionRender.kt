/*
 * Shows player function widgets as child views of a RelativeLayout, with optional enter and exit
 * animations. Each widget becomes a pair of views, a full-size background and the content, layered
 * by function type. showWidget checks the type, builds a RenderElement, and turns the alignment
 * bits into layout rules and default animations. mountRenderElement then inserts the pair at an
 * index tracked per type in mLastIndexByFunctionType. Enter animations wait for the content's
 * first global layout and then run as a batch from an idle handler or a timeout, whichever comes
 * first. Hiding either unmounts at once or plays an exit animation, after which
 * UnmountElementRunnable removes the views in a posted batch.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.function

import android.content.Context
import android.os.Looper
import android.os.MessageQueue
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import com.qiniu.qplayer2ext.R
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import java.util.LinkedList

internal class PlayerFunctionRender<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Height left for children once vertical padding is taken off; it is zero or less before the
     * first layout.
     */
    val availableHeight: Int
        get() = height - paddingBottom - paddingTop
    val availableWidth: Int
        get() = width - paddingLeft - paddingRight

    /**
     * Makes sure only one idle handler and one timeout are pending at a time;
     * executeMountAnimation clears it.
     */
    private var mMountAnimationRunnableScheduled = false

    /**
     * One live element per widget; unmountRenderElement removes the entry and showWidget replaces
     * it.
     */
    private var mRenderElementsByWidget = HashMap<BaseFunctionWidget<T2, T3, T4>, RenderElement>(2)
    private val mUnmountElementRunnableForAnimate = UnmountElementRunnable()
    /**
     * Elements that are laid out, made INVISIBLE and waiting for their enter animation, in the
     * order they were queued.
     */
    internal val mPendingMountAnimationElements = LinkedList<RenderElement>()

    /**
     * While the window is not visible, mounting skips the enter animation and hiding unmounts
     * without an exit animation.
     */
    private var mWindowIsVisibility = true

    /**
     * The fallback path: if the queue never goes idle, this runs executeMountAnimation after the
     * delay chosen in scheduleMountAnimationRunnable.
     */
    private val mMountAnimationTimeoutRunnable = Runnable {
        executeMountAnimation()
    }

    /**
     * Drains the whole pending queue in one pass, so every element queued before it runs starts
     * its animation together.
     */
    private fun executeMountAnimation() {
        // Whichever trigger fired first cancels the other, so the queue is not drained twice for
        // one schedule.
        removeCallbacks(mMountAnimationTimeoutRunnable)
        Looper.myQueue().removeIdleHandler(mExecuteMountAnimationRunnable)
        mMountAnimationRunnableScheduled = false
        while (mPendingMountAnimationElements.size > 0) {
            val element = mPendingMountAnimationElements.removeAt(0)
            // An element hidden or unmounted while it waited is skipped; hideWidgetInternal has
            // already made it visible or removed it.
            if (element.isMounted && !element.isUnmounting) {
                element.content.visibility = View.VISIBLE
                // A missing animation leaves the content visible and moves on to the next element.
                val animation = AnimationUtils.loadAnimation(element.content.context, element.params.enterAnim) ?: continue
                element.content.startAnimation(animation)
            }
        }
    }

    private val mExecuteMountAnimationRunnable = MessageQueue.IdleHandler {
        executeMountAnimation()
        // Returning false removes the idle handler after one run, so each schedule adds it anew.
        false
    }

    /**
     * With withAnimation false, or when the content is not visible, the views are removed at once.
     * Otherwise removal waits for the exit animation to end.
     */
    private fun hideWidgetInternal(widget: BaseFunctionWidget<T2, T3, T4>, withAnimation: Boolean) {
        val element = mRenderElementsByWidget[widget]
        if (element == null) {
            Log.i(
                TAG,
                "could not found a element to match widget(${widget.getTag()}@$widget)"
            )
            return
        }

        // The enter animation has not started, so the content is still INVISIBLE and must be shown
        // again before the visibility check below.
        if (mPendingMountAnimationElements.remove(element)) {
            //如果当前为待展示动画的状态，那么就先取消展示动画的效果
            element.content.visibility = View.VISIBLE
        }

        // An exitAnim of -1 means no exit animation, and the element is unmounted right away.
        if (withAnimation && mWindowIsVisibility && element.content.visibility == View.VISIBLE) {
            //只有当前没有退出中的效果并且是正在展示的状态下才需要处理退出
            val animation = if (element.params.exitAnim == -1) null else AnimationUtils.loadAnimation(
                element.content.context,
                element.params.exitAnim
            )
            if (animation == null) {
                //直接移除
                unmountRenderElement(element)
                return
            }
            // A second hide during the exit animation does nothing, which stops a second listener
            // from queueing the same element twice.
            if (element.isUnmounting) {
                return
            }

            element.isUnmounting = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Removal is not done inside the callback; it is handed to the batching
                    // runnable, which runs it in a later posted message.
                    mUnmountElementRunnableForAnimate.addElement(element)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            widget.view.startAnimation(animation)
            return
        } else {
            unmountRenderElement(element)
        }

    }

    /**
     * Maps each function type's int value to the child index of the last view of that type, or -1
     * if there is none. Children are grouped by type, with higher values drawn on top.
     */
    private var mLastIndexByFunctionType = HashMap<Int, Int>(4)
    /**
     * Each element adds two children, so the indices of its own type and of every higher type grow
     * by 2. For example, on an empty layout the first element gets background 0 and content 1; its
     * type and every higher type without an entry then record 1, so a higher-type element goes in
     * at 2 and 3.
     */
    private fun mountRenderElement(element: RenderElement) {
        val functionType = element.params.functionType

        var lastIndex = mLastIndexByFunctionType[functionType.type]
        if (lastIndex == null) {
            lastIndex = -1
        }

        // The background goes directly below its content, so it covers everything of lower types
        // while the content draws above it.
        addView(element.background, lastIndex + 1)
        addView(element.content, lastIndex + 2)

        element.isMounted = true
        mLastIndexByFunctionType[functionType.type] = lastIndex + 2


        // A higher type with no entry is set to this type's new last index, so its first element
        // is inserted after this group. A type that already has an entry shifts by the two views
        // just inserted.
        for (higherType in functionType.type + 1..FunctionWidgetLayoutParams.FunctionType.DIALOG.type) {
            //高层级的都会被压缩最后一个位置，如果没有则更新为当前最后一个位置
            val index = mLastIndexByFunctionType[higherType] ?: -1

            if (index == -1) {
                mLastIndexByFunctionType[higherType] = lastIndex + 2
            } else {
                mLastIndexByFunctionType[higherType] = index + 2
            }
        }

        // Content that is not visible gets no enter animation and is not queued.
        if (element.content.visibility != View.VISIBLE) {
            return
        }

        // An enterAnim of 0 or -1 means no enter animation; showWidget turns 0 into a default
        // resource or into -1.
        if (
            element.params.enterAnim != 0
            &&
            element.params.enterAnim != -1
            &&
            mWindowIsVisibility
        ) {
            // Waiting for the first global layout means the content has its size before the
            // animation runs. The listener removes itself, so it acts only once.
            element.content.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        element.content.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // The element may have been hidden between mount and layout; it then must
                        // not be queued.
                        if (!element.isMounted || element.isUnmounting) return


                        // The content is kept invisible until executeMountAnimation shows it and
                        // starts the animation, so it is not seen in its final place first.
                        element.content.visibility = INVISIBLE
                        mPendingMountAnimationElements.add(element)
                        scheduleMountAnimationRunnable(element)
                    }
                })
        }
    }

    /**
     * If a run is already scheduled, the element only joins the queue and is handled by that run.
     */
    internal fun scheduleMountAnimationRunnable(element: RenderElement) {
        if (mMountAnimationRunnableScheduled) return
        mMountAnimationRunnableScheduled = true
        Looper.myQueue().addIdleHandler(mExecuteMountAnimationRunnable)
        //主线程空闲时执行动画，若一直繁忙则超时后执行
        val delayTime = if (element.willBusy) 300L else 100L
        // An element marked willBusy gets the longer 300 ms fallback; any other element gets 100
        // ms.
        postDelayed(mMountAnimationTimeoutRunnable, delayTime)
    }

    /**
     * Reverses mountRenderElement: the views are detached, the element leaves the pending queue
     * and the widget map, and its type index drops by 2.
     */
    private fun unmountRenderElement(element: RenderElement) {
        removeView(element.content)
        removeView(element.background)

        element.isUnmounting = false
        element.isMounted = false
        mPendingMountAnimationElements.remove(element)
        mRenderElementsByWidget.remove(element.widget)

        val functionType = element.params.functionType

        var lastIndex = mLastIndexByFunctionType[functionType.type]
        if (lastIndex == null) {
            lastIndex = -1
        }

        // For example, a type whose last index is 1 with one element drops to -1, which the code
        // treats as empty.
        mLastIndexByFunctionType[functionType.type] = lastIndex - 2

        // A higher type that has no entry is not moved.
        for (higherType in functionType.type + 1..FunctionWidgetLayoutParams.FunctionType.DIALOG.type) {
            //高层级已有的位置都需要前移
            val index = mLastIndexByFunctionType[higherType] ?: -1

            if (index != -1) {
                mLastIndexByFunctionType[higherType] = index - 2
            }
        }
    }

    /**
     * Collects elements whose exit animation has ended and removes all of them in one posted run.
     */
    @MainThread
    inner class UnmountElementRunnable :
        Runnable {
        private val elements = LinkedList<RenderElement>()
        /**
         * True while a post is pending, so adding more elements does not post again.
         */
        private var waitRunning = false
        fun addElement(element: RenderElement) {
            elements.add(element)
            if (waitRunning) {
                return
            } else {
                post(this)
                waitRunning = true
            }
        }

        fun release() {
            removeCallbacks(this)
        }

        /**
         * Used when showWidget unmounts an element directly. The pending post is cancelled only
         * when nothing else is waiting.
         */
        fun removeElement(element: RenderElement) {
            elements.remove(element)
            if (elements.isEmpty()) {
                removeCallbacks(this)
                waitRunning = false
            }
        }

        override fun run() {
            for (element in elements) {
                // Elements already unmounted, for example by showWidget, are skipped.
                if (element.isMounted) unmountRenderElement(element)
            }
            elements.clear()
            waitRunning = false
        }
    }


    /**
     * Used only by the background click handler to hide the widget by its token.
     */
    private var mPlayerFunctionContainer: PlayerFunctionContainer<T2, T3, T4>? = null

    //控件元素
    inner class RenderElement(
        val params: FunctionWidgetLayoutParams,
        val widget: BaseFunctionWidget<T2, T3, T4>,
        val content: View,
        var willBusy: Boolean
    ) {
        //背景层
        var background: View = View(content.context)
        var isMounted: Boolean = false
        /**
         * Set while the exit animation runs; onLayout and executeMountAnimation check it.
         */
        var isUnmounting: Boolean = false

        init {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            background.layoutParams = params
            if (this.params.backgroundDrawable != null) {
                background.background = this.params.backgroundDrawable
            }

            // When bit value 2 of flag is set, the content takes touches. If bit value 1 is also
            // set, a tap on the background outside the content asks the container to hide this
            // widget.
            if ((this.params.flag and 2) != 0) {
                content.isClickable = true
                if ((this.params.flag and 1) != 0) {
                    //阻断事件穿透，并且点击事件落入不在 content 中时，触发 close 事件
                    background.setOnClickListener {
                        mPlayerFunctionContainer?.hideWidget(this.widget.token)
                    }
                }
            } else {
                // With neither view clickable, touches pass through to views below.
                content.isClickable = false
                background.isClickable = false
            }
        }
    }


    internal fun bindPlayerFunctionContainer(playerFunctionContainer: PlayerFunctionContainer<T2, T3, T4>) {
        this.mPlayerFunctionContainer = playerFunctionContainer
    }


    companion object {
        private const val TAG = "FunctionContainer"
    }

    /**
     * Does nothing if the widget has no element or its content is not attached. Otherwise it
     * always asks for the exit animation.
     */
    fun hideWidget(widget: BaseFunctionWidget<T2, T3, T4>) {
        val element = mRenderElementsByWidget[widget]
        if (element == null || indexOfChild(element.content) < 0) {
            Log.i(
                TAG,
                "widget(${widget.getTag()}@$widget) do not mount this moment, do nothing"
            )
            return
        }
        hideWidgetInternal(widget, true)
    }

    /**
     * On a change of bounds, every element still in its exit animation is handed to the unmount
     * runnable. It is then removed on the next posted run instead of waiting for the animation end
     * callback.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            //执行有在排队的销毁任务
            for ((_, element) in mRenderElementsByWidget.entries) {
                if (element.isUnmounting) {
                    mUnmountElementRunnableForAnimate.addElement(element)
                }
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        this.mWindowIsVisibility = visibility == VISIBLE
    }

    /**
     * Cancels the pending unmount batch and the idle handler. It then posts the timeout runnable,
     * so executeMountAnimation runs once more, drains the pending queue and clears the scheduled
     * flag.
     */
    fun release() {
        mUnmountElementRunnableForAnimate.release()
        Looper.myQueue().removeIdleHandler(mExecuteMountAnimationRunnable)
        post(mMountAnimationTimeoutRunnable)
    }

    fun showWidget(
        widget: BaseFunctionWidget<T2, T3, T4>,
        params: FunctionWidgetLayoutParams
    ) {
        // Any other function type is rejected before any state changes.
        when (params.functionType) {
            FunctionWidgetLayoutParams.FunctionType.NORMAL,
            FunctionWidgetLayoutParams.FunctionType.POPUP_WINDOW,
            FunctionWidgetLayoutParams.FunctionType.DIALOG,
            FunctionWidgetLayoutParams.FunctionType.EMBEDDED_VIEW -> {
            }
            else -> {
                throw IllegalArgumentException("functionType must one of: \n1、${FunctionWidgetLayoutParams.FunctionType.NORMAL}\n2、${FunctionWidgetLayoutParams.FunctionType.POPUP_WINDOW}\n3、${FunctionWidgetLayoutParams.FunctionType.DIALOG}\n4、${FunctionWidgetLayoutParams.FunctionType.EMBEDDED_VIEW}\n")
            }
        }

        // A widget shown again gets a fresh RenderElement with the new params but keeps its
        // previous content view. willBusy is false in that case, so the 100 ms fallback applies.
        val lastRenderElement = mRenderElementsByWidget[widget]
        val renderElement = if (lastRenderElement != null) {
            if (indexOfChild(lastRenderElement.content) >= 0) {
                Log.i(
                    TAG,
                    "widget(@${widget.getTag()}) is already showing, hide it first"
                )
                //如果是正在显示
                lastRenderElement.content.animation?.cancel()
                lastRenderElement.content.clearAnimation()
                // Without animation this unmounts at once. The element is then also taken out of
                // the unmount batch, so it is not removed a second time.
                hideWidgetInternal(widget, false)
                mUnmountElementRunnableForAnimate.removeElement(lastRenderElement)
            }
            RenderElement(
                params,
                widget,
                lastRenderElement.content,
                false
            ).also { mRenderElementsByWidget[widget] = it }
        } else {
            // For a new element, willBusy comes from shouldRecreateView and only affects the
            // animation timeout.
            val recreateView = widget.shouldRecreateView()
            RenderElement(
                params,
                widget,
                widget.view,
                recreateView
            ).also { mRenderElementsByWidget[widget] = it }
        }


        // The value -1 is MATCH_PARENT, so a full-size centered widget is handled as having no
        // alignment, with no rule and no default animation.
        var alignType = params.layoutType
        //宽高都铺满且居中时视为无对齐方式
        if (params.width == -1
            && params.height == -1
            && alignType == FunctionWidgetLayoutParams.LayoutAlignType.CENTER
        ) {
            alignType = FunctionWidgetLayoutParams.LayoutAlignType.UNDEFINED
        }

        val layoutParams = LayoutParams(params.width, params.height)
        // The checks below use the bits of align. Horizontal defaults are set before vertical
        // ones, and a default is only filled while the value is still 0. For example, LEFT with
        // BOTTOM gets ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM and the slide-from-left animations.
        if (alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.UNDEFINED.align != 0) {
            //无对齐方式，Gravity 无效
            if (params.exitAnim == 0) {
                // Turning 0 into -1 means no animation on show and no animation on hide. These
                // defaults are written into the caller's params object.
                params.exitAnim = -1
            }
            if (params.enterAnim == 0) {
                params.enterAnim = -1
            }
        } else if (alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.LEFT.align != 0 &&
            alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.TOP.align != 0 &&
            alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.RIGHT.align != 0 &&
            alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.BOTTOM.align != 0
            ||
            alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.CENTER.align != 0
        ) {
            //全部覆盖，Gravity 居中
            layoutParams.addRule(CENTER_IN_PARENT)

            // Widgets that cover the whole area, or are centered, fade in and out by default.
            if (params.enterAnim == 0) {
                params.enterAnim =
                    R.anim.cplayer_function_widget_fade_in
            }
            if (params.exitAnim == 0) {
                params.exitAnim =
                    R.anim.cplayer_function_widget_fade_out
            }
        } else {
            //部分覆盖，需要重新计算 Gravity
            if (
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.LEFT.align != 0
                &&
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.RIGHT.align != 0
            ) {
                // With both left and right set, the widget is centered horizontally and no
                // horizontal default animation is chosen.
                layoutParams.addRule(CENTER_HORIZONTAL)
            } else if (
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.LEFT.align != 0
                &&
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.RIGHT.align == 0
            ) {
                layoutParams.addRule(ALIGN_PARENT_LEFT)

                if (params.enterAnim == 0) {
                    params.enterAnim =
                        R.anim.cplayer_function_widget_slide_in_from_left
                }
                if (params.exitAnim == 0) {
                    params.exitAnim =
                        R.anim.cplayer_function_widget_slide_out_from_left
                }
            } else if (
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.LEFT.align == 0
                &&
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.RIGHT.align != 0
            ) {
                layoutParams.addRule(ALIGN_PARENT_RIGHT)

                if (params.enterAnim == 0) {
                    params.enterAnim =
                        R.anim.cplayer_function_widget_slide_in_from_right
                }
                if (params.exitAnim == 0) {
                    params.exitAnim = R.anim.cplayer_function_widget_slide_out_from_right
                }
            }

            if (alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.BOTTOM.align != 0 &&
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.TOP.align != 0
            ) {
                // With both top and bottom set, the widget is centered vertically and no vertical
                // default animation is chosen.
                layoutParams.addRule(CENTER_VERTICAL)
            } else if (
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.BOTTOM.align != 0
                &&
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.TOP.align == 0
            ) {
                layoutParams.addRule(ALIGN_PARENT_BOTTOM)

                if (params.enterAnim == 0) {
                    params.enterAnim =
                        R.anim.cplayer_function_widget_slide_in_from_bottom
                }
                if (params.exitAnim == 0) {
                    params.exitAnim =
                        R.anim.cplayer_function_widget_slide_out_from_bottom
                }
            } else if (
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.BOTTOM.align == 0
                &&
                alignType.align and FunctionWidgetLayoutParams.LayoutAlignType.TOP.align != 0
            ) {
                layoutParams.addRule(ALIGN_PARENT_TOP)

                if (params.enterAnim == 0) {
                    params.enterAnim =
                        R.anim.cplayer_function_widget_slide_in_from_top
                }
                if (params.exitAnim == 0) {
                    params.exitAnim = R.anim.cplayer_function_widget_slide_out_from_top
                }
            }
        }

        // Margins are copied after the rules, so they offset the widget from the aligned parent
        // edge.
        layoutParams.leftMargin = params.leftMargin
        layoutParams.topMargin = params.topMargin
        layoutParams.rightMargin = params.rightMargin
        layoutParams.bottomMargin = params.bottomMargin

        renderElement.content.layoutParams = layoutParams
        // Mounting must come after the layout params are set, so the first global layout, which
        // starts the enter animation, uses the final position.
        mountRenderElement(renderElement)
    }
}
