/*
 * Manages which control panel layout is shown inside one frame layout, keyed by panel type, screen
 * type and display orientation. switchTo finds the matching config element and detaches the
 * current panel root. It then either re-attaches a cached root, or inflates the layout, collects
 * its control widgets, binds each widget to the player core and caches the result. Widgets hear
 * that they became active or inactive from posted callbacks, which run after the view change.
 * switchScreen keeps the current panel type and changes only screen type and orientation.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.control

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinderProxy
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation
import com.qiniu.qplayer2ext.commonplayer.layer.IPlayerLayer
import com.qiniu.qplayer2ext.commonplayer.screen.ScreenType

class PlayerControlPanelContainer<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(
    private val mControlPanelConfig: HashMap<String, ControlPanelConfig>,
    private val mContext: Context,
    private val mPlayerCoreBinderProxy: ICommonPlayerCoreBinderProxy<T2, T3, T4>
) : IPlayerLayer, IPlayerControlPanelContainer {

    companion object {
        private const val TAG = "ControlPanelContainer"
    }

    /**
     * Single host view returned by getView; panel roots are swapped in and out as its only managed
     * children.
     */
    private val mControlPanelRootFrameLayout = FrameLayout(mContext)
    private var mCurrentPanelType = ""
    /**
     * With the type and orientation fields, this forms the key of the shown panel, used both to
     * skip repeated switches and to find the root to remove.
     */
    private var mCurrentScreenType = ScreenType.NONE
    private var mCurrentDisplayOrientation = DisplayOrientation.NONE
    private var mCurrentPanelConfigElement: ControlPanelConfigElement? = null

    /**
     * Cache of inflated panel roots, added to only when no root with the same key exists, so each
     * key is inflated once and later switches reuse its view and widgets.
     */
    private val mControlPanelRootList = arrayListOf<ControlPanelRoot>()

    private fun addControlPanelRoot(controlPanelRoot: ControlPanelRoot) {
        mControlPanelRootList.add(controlPanelRoot)
    }

    private fun getControlPanelConfigElement(
        panelType: String,
        screenType: ScreenType,
        displayOrientation: DisplayOrientation
    ): ControlPanelConfigElement? {
        // Yields null for an unknown panel type; if several elements match the screen type and
        // orientation, the last one in the list is used.
        return mControlPanelConfig[panelType]?.elements?.findLast {
            it.screenTypes.contains(screenType) && it.displayOrientation == displayOrientation
        }
    }

    private fun getControlPanelRoot(
        type: String,
        screenType: ScreenType,
        displayOrientation: DisplayOrientation
    ): ControlPanelRoot? {
        // Matches all three key parts; switchTo adds at most one root per key, so findLast finds
        // that single entry.
        return mControlPanelRootList.findLast {
            it.panelType == type && it.screenType == screenType && it.displayOrientation == displayOrientation
        }
    }

    private fun initHierarchyControlWidget(
        view: View,
        outControlWidgetArr: ArrayList<IControlWidget<T2, T3, T4>>
    ) {
        if (view !is ViewGroup) {
            return
        }

        // A group that is itself a widget is added before its children, so widgets are collected
        // in depth-first pre-order.
        if (view is IControlWidget<*, *, *>) {
            outControlWidgetArr.add(view as IControlWidget<T2, T3, T4>)
        }
        view.apply {
            val cnt = childCount
            if (cnt > 0) {
                for (idx in 0 until cnt) {
                    val child = getChildAt(idx)
                    // Nested groups are searched recursively; plain views count only if they
                    // implement the widget interface.
                    if (child is ViewGroup) {
                        initHierarchyControlWidget(child, outControlWidgetArr)
                    } else if (child is IControlWidget<*, *, *>) {
                        outControlWidgetArr.add(child as IControlWidget<T2, T3, T4>)
                    }
                }
            }
        }
    }

    private fun removeCurrentPanelRoot() {
        // Looks the root up by the current key, so this must run before the key fields are
        // overwritten; if no root matches, nothing happens.
        getControlPanelRoot(mCurrentPanelType, mCurrentScreenType, mCurrentDisplayOrientation)?.let {
            mControlPanelRootFrameLayout.removeView(it.rootView)
            // The root is only detached, not dropped from the cache, and its widgets are told they
            // are inactive on a later pass of the main loop.
            mControlPanelRootFrameLayout.post {
                it.widgets.forEach { widget ->
                    widget.onWidgetInactive()
                }
            }
        }
    }

    override fun getView(): View {
        return mControlPanelRootFrameLayout
    }

    override fun hide() {
        mControlPanelRootFrameLayout.visibility = View.INVISIBLE
    }

    override fun isShow(): Boolean {
        return mControlPanelRootFrameLayout.visibility == View.VISIBLE
    }

    /**
     * Resetting screen and orientation to NONE means a later switch to the same panel is not
     * rejected as already shown; the panel type and cache are kept.
     */
    fun release() {
        removeCurrentPanelRoot()
        mCurrentScreenType = ScreenType.NONE
        mCurrentDisplayOrientation = DisplayOrientation.NONE
    }

    override fun show() {
        mControlPanelRootFrameLayout.visibility = View.VISIBLE
    }

    fun switchScreen(
        screenType: ScreenType,
        displayOrientation: DisplayOrientation
    ): Boolean {
        return switchTo(mCurrentPanelType, screenType, displayOrientation)
    }

    @SuppressLint("LongLogTag")
    internal fun switchTo(
        type: String,
        screenType: ScreenType,
        displayOrientation: DisplayOrientation
    ): Boolean {
        // Same key as shown: nothing changes and false tells the caller no switch happened.
        if (mCurrentPanelType == type
            && mCurrentScreenType == screenType
            && mCurrentDisplayOrientation == displayOrientation
        ) {
            Log.i(TAG, "control panel has already changed to $mCurrentPanelType")
            return false
        }
        if (mControlPanelConfig == null) {
            Log.w(TAG, "control panel config is null")
            return false
        }

        // All checks run before removeCurrentPanelRoot, so a failed switch leaves the current
        // panel shown and returns false.
        val panelConfigElement = getControlPanelConfigElement(type, screenType, displayOrientation)
        if (panelConfigElement == null) {
            Log.w(TAG, "control panel type is illegal")
            return false
        }

        var panelRoot = getControlPanelRoot(type, screenType, displayOrientation)

        // A panel without a cached root has to be inflated from a valid layout
        if (panelConfigElement.layoutRes <= 0 && panelRoot == null) {
            Log.w(TAG, "control panel layout res is illegal")
            return false
        }

        removeCurrentPanelRoot()

        mCurrentPanelType = type
        mCurrentDisplayOrientation = displayOrientation
        mCurrentScreenType = screenType
        mCurrentPanelConfigElement = panelConfigElement

        // A cached root is re-attached without rebinding, because its widgets were bound when it
        // was first inflated.
        if (panelRoot != null) {
            mControlPanelRootFrameLayout.addView(panelRoot.rootView)
        } else {
            // Passing the frame layout with attachToRoot false gives the view its layout params
            // while it is attached explicitly on the next line.
            val layout = LayoutInflater.from(mContext).inflate(
                panelConfigElement.layoutRes,
                mControlPanelRootFrameLayout,
                false
            )
            mControlPanelRootFrameLayout.addView(layout)
            val controlWidgets = arrayListOf<IControlWidget<T2, T3, T4>>()
            initHierarchyControlWidget(layout, controlWidgets)
            panelRoot =
                ControlPanelRoot(type, screenType, displayOrientation, layout, controlWidgets)

            addControlPanelRoot(panelRoot)
            // Each widget is bound to the player core once, right after inflation.
            panelRoot.widgets.forEach {
                mPlayerCoreBinderProxy.bindCommonPlayerCore(it)
            }
        }
        // Posted so widgets activate after being attached; inactive calls posted by
        // removeCurrentPanelRoot were queued earlier, so they run first.
        mControlPanelRootFrameLayout.post {
            panelRoot.widgets.forEach {
                it.onWidgetActive()
            }
        }
        return true
    }

    /**
     * Cache entry tying one key to its inflated view and the widgets found in it, so a re-shown
     * panel keeps the same widget instances and bindings.
     */
    inner class ControlPanelRoot(
        val panelType: String,
        val screenType: ScreenType,
        val displayOrientation: DisplayOrientation,
        val rootView: View,
        val widgets: ArrayList<IControlWidget<T2, T3, T4>>
    )
}
