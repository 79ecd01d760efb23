/*
 * Manages overlay "function widgets" for the player: each is created reflectively from its class
 * and drawn by a PlayerFunctionRender, which is also the view this layer returns. A caller shows a
 * widget by class and gets a token back. Every record lives in a token-keyed map, and showing ones
 * are also kept in a list ordered by function type. Hiding either keeps a reusable record for a
 * later show by token or queues it for removal. Queued records are released and dropped from the
 * map only in a runnable posted to the render view. A flag marks map traversal, and show and
 * update calls made during it return early, which guards the map against changes while it is
 * iterated.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.function

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.RestrictTo
import com.qiniu.qplayer2ext.common.collection.Collections
import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinderProxy
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.layer.IPlayerLayer
import com.qiniu.qplayer2ext.commonplayer.layer.function.FunctionWidgetLayoutParams.FunctionType
import java.util.LinkedList

/**
 * Acts as a player layer whose view is the function render; the generics pass unchanged to
 * widgets, tokens and records so they all share the same player core types.
 */
class PlayerFunctionContainer<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(private val mContext: Context, private val mPlayerCoreBinderProxy: ICommonPlayerCoreBinderProxy<T2, T3, T4>) : IPlayerLayer {
    companion object {
        const val TAG = "PlayerFunctionContainer"

        /**
         * Default params, wrap-content in both directions; showWidget(clazz, ...) treats params
         * equal to this as no preference and reuses a found record's last params instead.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        val EmptyLayoutParams = FunctionWidgetLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Render view that draws widgets and posts deferred removals; the init block binds it back to
     * this container before any widget can be shown.
     */
    private val mFunctionRender = PlayerFunctionRender<T2, T3, T4>(mContext)
    /**
     * Holds every live record, including hidden reusable ones and ones queued for removal until
     * the drain drops them. Tokens don't override equals or hashCode, so a lookup matches only the
     * exact token instance that showWidget returned.
     */
    private val mFunctionWidgetByToken = HashMap<PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>, PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>>()

    /**
     * Showing records in stacking order: ascending functionType.type, with equal types kept in the
     * order they were shown.
     */
    private val mShowingWidget = ArrayList<PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>>()
    /**
     * Records hidden for good but still in the map; mRemoveWidgetRunnable drains them.
     */
    private val mPendingRemoveWidget: MutableList<PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>> = LinkedList<PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>>()
    private val mOnFunctionWidgetVisibilityChangeListeners: Collections.SafeIteratorList<IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>> =
        Collections.safeIteratorList(LinkedList<IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>>())
    //设置了禁用屏幕旋转标志的widget显示时，把这些widget存起来
    private val mShowingWidgetWithDisableOrientation = LinkedList<PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>>()


    /**
     * The copy and clear come first so that a widget's onRelease may queue further removals
     * without changing the list being looped over. Resetting the scheduled flag first lets such a
     * removal post a new run.
     */
    private val mRemoveWidgetRunnable = Runnable {
        mRemoveWidgetRunnableScheduled = false

        val list = LinkedList<FunctionWidgetRecord<T2, T3, T4>>(mPendingRemoveWidget)
        mPendingRemoveWidget.clear()
        for (it in list) {
            it.widget.onRelease()
            // This is the only place a record leaves the map, so removal always waits for the
            // posted run instead of happening inside a visit.
            mFunctionWidgetByToken.remove(it.token)
        }
    }
    /**
     * True while visitFunctionWidgets loops over the map; the show and update entry points return
     * early when it is set.
     */
    private var mVisitingFunctionWidgets = false
    /**
     * Keeps at most one mRemoveWidgetRunnable posted at a time; cleared as soon as it starts
     * running.
     */
    private var mRemoveWidgetRunnableScheduled = false

    init {
        mFunctionRender.bindPlayerFunctionContainer(this)
    }


    /**
     * Instantiates a widget through its public constructor that takes a Context; a missing or
     * throwing constructor is rethrown as IllegalStateException carrying the cause's text.
     */
    private fun createWidget(c: Class<out BaseFunctionWidget<T2, T3, T4>>): BaseFunctionWidget<T2, T3, T4>? {
        try {
            val constructor = c.getConstructor(Context::class.java)
            return constructor?.newInstance(mContext)
        } catch (e: Exception) {
            throw IllegalStateException("create widget failed! $e")
        }
    }

    /**
     * Matches only the exact class (subclasses don't match) and skips records being removed, but
     * hidden reusable records count. If several match, as after forceNewInstance, the last one
     * visited wins, and HashMap visiting order is unspecified.
     */
    private fun findFunctionWidgetRecord(c: Class<out BaseFunctionWidget<T2, T3, T4>>): PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>? {
        var result: PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>? = null
        visitFunctionWidgets {
            if (it.widget.javaClass == c && !it.isRemoving) {
                Log.i(TAG, "found widget for clazz=${c.name}")
                result = it
            }
        }
        return result
    }

    /**
     * The token id is the widget's hashCode; the token also carries the class, which toString
     * prints.
     */
    private fun generatorToken(widget: BaseFunctionWidget<T2, T3, T4>): FunctionWidgetToken<T2, T3, T4> {
        return FunctionWidgetToken(widget.hashCode(), widget.javaClass)
    }

    /**
     * With release set, hidden reusable records are queued for removal too, not just showing ones.
     */
    private fun hideAllWidgetInternal(release: Boolean) {
        visitFunctionWidgets {
            hideWidgetInternal(it, release)
        }
    }

    /**
     * Records already queued are skipped, and a hidden record is queued only when release is set.
     * A showing one is marked hidden, told onWidgetDismiss and taken off the render. It is queued
     * unless its flag has 0x10 and release is false. It then leaves both showing lists, and
     * listeners are told last.
     */
    private fun hideWidgetInternal(record: PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>, release: Boolean = false) {
        if (record.isRemoving) {
            Log.w(TAG, "want to hideWidget, but this widget is removing, do nothing")
            return
        }
        if (!record.isShowing) {
            if (release) {
                queueRemoval(record)
                return
            }
            Log.w(TAG, "want to hideWidget, but this widget is not showing, do nothing")
            return
        }

        // Assigning through the record also updates the token, whose listener gets onDismiss.
        record.isShowing = false
        record.widget.onWidgetDismiss()
        mFunctionRender.hideWidget(record.widget)

        // 没有设置可复用标志(0x10)，或者要求释放时，才真正移除
        if ((record.config.flag and 0x10) == 0 || release) {
            queueRemoval(record)
        }
        mShowingWidget.remove(record)
        mShowingWidgetWithDisableOrientation.remove(record)

        mOnFunctionWidgetVisibilityChangeListeners.forEach(object : Collections.IteratorAction<IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>> {
            override fun invoke(listener: IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>) {
                listener.onWidgetDismiss(record.token)
            }
        })
    }

    /**
     * Returns one past the last showing record whose type value is not greater, or 0 if none; null
     * params count as 0. Example with type values 1, 2, 4 showing and a new type 2: the scan from
     * index 2 stops at index 1 and returns 2, so the new record sits after the existing 2 and
     * before the 4.
     */
    private fun lastIndexOfTypeInShowingRecords(type: FunctionType): Int {
        // Any type outside these four throws IllegalArgumentException.
        if (type !in arrayOf(FunctionType.EMBEDDED_VIEW, FunctionType.NORMAL, FunctionType.POPUP_WINDOW, FunctionType.DIALOG)) {
            throw IllegalArgumentException("illegal function type $type")
        }
        if (mShowingWidget.size == 0) {
            return 0
        }
        for (i in mShowingWidget.size - 1 downTo 0) {
            val layoutParams = mShowingWidget[i].layoutParams
            if ((layoutParams?.functionType?.type ?: 0) <= type.type) {
                return i + 1
            }
        }

        return 0
    }

    /**
     * Marking the token removed also fires onDismiss and then onRemoved on its listener. The
     * record stays in the map until the scheduled drain runs.
     */
    private fun queueRemoval(record: PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>) {
        mPendingRemoveWidget.add(record)
        record.isRemoving = true
        record.token.isRemoved = true
        scheduleRemoveFunctionWidget()
    }

    private fun scheduleRemoveFunctionWidget() {
        if (mRemoveWidgetRunnableScheduled) {
            return
        }

        mRemoveWidgetRunnableScheduled = true
        // The render is a View, so posting runs the drain later on its message queue, after the
        // current call stack has returned.
        mFunctionRender.post(mRemoveWidgetRunnable)
    }

    /**
     * A showing record with equal params is left alone. Otherwise it is pulled from the showing
     * lists and reinserted at the position for its type, so a re-show moves it to the end of its
     * type group.
     */
    private fun showWidgetInternal(record: PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>, params: FunctionWidgetLayoutParams, configuration: BaseFunctionWidget.Configuration?) {
        if (record.isRemoving) {
            Log.w(TAG, "wan to hideWidget, but this widget is removing, do nothing")
            return
        }
        if (record.isShowing && !params.different(record.layoutParams)) {
            Log.i(TAG, "function widget already showing and layoutParams not changed, do nothing!!!")
            return
        }

        mShowingWidget.remove(record)
        mShowingWidgetWithDisableOrientation.remove(record)

        val index = lastIndexOfTypeInShowingRecords(params.functionType)
        if (index == -1) {
            Log.i(TAG, "something error, do not found a correct index: $index")
            return
        }
        mShowingWidget.add(index, record)
        // 设置了禁用屏幕旋转标志(0x40)
        if ((record.config.flag and 0x40) != 0 && !mShowingWidgetWithDisableOrientation.contains(record)) {
            mShowingWidgetWithDisableOrientation.add(record)
        }

        //显示widget
        record.layoutParams = params
        mFunctionRender.showWidget(record.widget, params)

        // Already showing means only the params changed: the widget gets onNewLayoutParams, and
        // the new configuration goes out just below through onConfigurationChanged. On a first
        // show the configuration goes to onWidgetShow, and any configuration saved by updateWidget
        // while hidden is delivered right after.
        if (record.isShowing) {
            record.widget.onNewLayoutParams(params)
            record.pendingDispatchConfiguration = configuration
        } else {
            record.widget.onWidgetShow(configuration)
        }
        // This is set even when already true, so the token listener receives onShow again on a
        // relayout.
        record.isShowing = true
        if (record.pendingDispatchConfiguration != null) {
            record.widget.onConfigurationChanged(record.pendingDispatchConfiguration!!)
            record.pendingDispatchConfiguration = null
        }

        mOnFunctionWidgetVisibilityChangeListeners.forEach(object : Collections.IteratorAction<IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>> {
            override fun invoke(listener: IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>) {
                listener.onWidgetShow(record.token)
            }
        })
    }

    /**
     * Runs action on every record in the map. Actions must not add to or remove from the map,
     * since that would break the HashMap iteration; removals are queued instead.
     */
    private fun visitFunctionWidgets(action: (PlayerFunctionContainer.FunctionWidgetRecord<T2, T3, T4>) -> Unit) {
        mVisitingFunctionWidgets = true
        for (entry in mFunctionWidgetByToken) {
            action.invoke(entry.value)
        }
        mVisitingFunctionWidgets = false
    }

    fun addOnFunctionWidgetVisibilityChangeListener(listener: IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>) {
        mOnFunctionWidgetVisibilityChangeListeners.add(listener)
    }

    /**
     * The render doubles as this layer's view.
     */
    override fun getView(): View {
        return mFunctionRender
    }

    /**
     * 隐藏所有的[BaseFunctionWidget]
     */
    fun hideAllWidget() {
        // Reusable widgets stay in the map for later shows; the others are queued for removal.
        hideAllWidgetInternal(false)
    }

    /**
     * 隐藏特定的[BaseFunctionWidget]
     *
     * @param token
     */
    fun hideWidget(token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>) {
        Log.i(TAG, "hide widget...")
        // Unknown tokens and ones already being removed are only logged.
        val record = mFunctionWidgetByToken[token]
        if (record != null && !record.isRemoving) {
            hideWidgetInternal(record)
            return
        }
        Log.i(TAG, "do not found a widget for token($token)")
    }

    fun release() {
        // Hides and queues every record, reusable or not; the onRelease calls happen later in the
        // posted drain.
        hideAllWidgetInternal(true)
    }

    fun removeOnFunctionWidgetVisibilityChangeListener(listener: IOnFunctionWidgetVisibilityChangeListener<T2, T3, T4>) {
        mOnFunctionWidgetVisibilityChangeListeners.remove(listener)
    }

    /**
     * 直接移除[BaseFunctionWidget]，即使该[BaseFunctionWidget]的flag中设置了可复用标志
     */
    fun removeWidget(token: FunctionWidgetToken<T2, T3, T4>) {
        val record = mFunctionWidgetByToken[token]
        if (record == null) {
            Log.i(TAG, "do not found a widget for token($token)")
            return
        }
        // With release set, the record is queued even if it is hidden or reusable; records already
        // being removed are ignored by hideWidgetInternal.
        hideWidgetInternal(record, true)
    }

    /**
     * 显示指定的[BaseFunctionWidget]。
     *
     * @param clazz
     * @param layoutParams
     * @return 返回显示的[BaseFunctionWidget]的token。
     *  - 如果该[BaseFunctionWidget]已经存在了，则返回原来的token
     *  - 如果设置了forceNewInstance，每次调用都会new一个新的实例，同时会为该实例生成一个token
     */
    fun showWidget(clazz: Class<out BaseFunctionWidget<T2, T3, T4>>, layoutParams: FunctionWidgetLayoutParams = EmptyLayoutParams): PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>? {
        // Delegates with no configuration.
        return showWidget(clazz, layoutParams, null)
    }

    /**
     * Delivers a configuration now if the widget is showing, or stores it for the next show, which
     * dispatches it after onWidgetShow. A later update while hidden replaces the stored one.
     */
    fun updateWidget(token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>, configuration: BaseFunctionWidget.Configuration) {
        if (mVisitingFunctionWidgets) {
            Log.e(TAG, "could not show widget when visiting function widgets")
            return
        }

        val record = mFunctionWidgetByToken[token]
        if (record == null || record.isRemoving) {
            Log.w(TAG, "not found a widget for token: $token")
            return
        }

        if (record.isRemoving) {
            Log.w(TAG, "wan to hideWidget, but this widget is removing, do nothing")
            return
        }

        if (record.isShowing) {
            record.widget.onConfigurationChanged(configuration)
        } else {
            record.pendingDispatchConfiguration = configuration
        }
    }

    /**
     * @see PlayerFunctionContainer.showWidget
     */
    fun showWidget(clazz: Class<out BaseFunctionWidget<T2, T3, T4>>, layoutParams: FunctionWidgetLayoutParams, configuration: BaseFunctionWidget.Configuration?): PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>? {
        if (mVisitingFunctionWidgets) {
            Log.e(TAG, "could not show widget when visiting function widgets")
            return null
        }

        // Reuse path: an existing record of exactly this class that is not being removed.
        var record = findFunctionWidgetRecord(clazz)
        // Params equal to EmptyLayoutParams keep the record's last params, if it has any.
        val lp = if (layoutParams == EmptyLayoutParams && record != null) {
            record.layoutParams ?: layoutParams
        } else {
            layoutParams
        }
        // A new instance is made when none exists or the found record's config sets
        // forceNewInstance; in that case the old record stays in the map alongside the new one.
        if (record == null || record.config.forceNewInstance) {
            val tip = if (record == null) {
                "widget is not created, create a new instance"
            } else {
                "forceNewInstance flag is true, so create a new instance"
            }
            Log.i(TAG, tip)
        } else {
            // Singleton launch hides every other record whose function type compares greater than
            // or equal to the requested one. The comparison uses the caller's layoutParams, not
            // lp.
            if (record.config.launchType == FunctionWidgetConfig.LaunchType.Singleton) {
                visitFunctionWidgets {
                    if (it != record) {
                        val rzLayoutParams = it.layoutParams!!.functionType.compareTo(layoutParams.functionType)
                        if (rzLayoutParams >= 0) {
                            hideWidgetInternal(it)
                        }
                    }
                }
            }
            showWidgetInternal(record, lp, configuration)
            return record.token
        }

        // Creation path: construct the widget, tag it with its new token, and wrap it in a record
        // using the config read from the widget.
        val widget = createWidget(clazz) ?: return null
        val token = generatorToken(widget)
        widget.token = token
        record = FunctionWidgetRecord(widget, widget.functionWidgetConfig, token)

        if (record.config.launchType == FunctionWidgetConfig.LaunchType.Singleton) {
            visitFunctionWidgets {
                if (it != record) {
                    val rzLayoutParams = it.layoutParams!!.functionType.compareTo(layoutParams.functionType)
                    if (rzLayoutParams >= 0) {
                        hideWidgetInternal(it)
                    }
                }
            }
        }
        // Binding to the player core happens before the first show call reaches the widget.
        mPlayerCoreBinderProxy.bindCommonPlayerCore(widget)
        // The record is registered after the Singleton pass, so that pass never sees it, and
        // before it is shown, so visibility listeners can find its token in the map.
        mFunctionWidgetByToken[token] = record
        showWidgetInternal(record, lp, configuration)
        return token
    }

    /**
     * 显示某个已经存在的之前创建了的[BaseFunctionWidget]
     * 如果不存在，则不会显示
     */
    fun showWidget(token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>) {
        showWidget(token, null)
    }

    /**
     * Shows a hidden record again with its last params, or EmptyLayoutParams if it was never
     * shown; records that are showing or being removed are left as they are.
     */
    fun showWidget(token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>, configuration: BaseFunctionWidget.Configuration?) {
        if (mVisitingFunctionWidgets) {
            Log.e(TAG, "could not show widget when visiting function widgets")
            return
        }

        val record = mFunctionWidgetByToken[token]
        if (record == null || record.isRemoving) {
            Log.w(TAG, "not found a widget for token: $token")
            return
        }
        if (record.isShowing) {
            Log.w(TAG, "widget for token: $token is already showing")
            return
        }
        val layoutParams = record.layoutParams
        showWidgetInternal(record, layoutParams ?: EmptyLayoutParams, configuration)
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onBackPressed(): Boolean {
        return false
    }


    /**
     * Handle for one widget instance; since equals isn't overridden, equality is by reference. Its
     * flags are driven by the record and by queueRemoval, and they forward changes to an optional
     * listener.
     */
    class FunctionWidgetToken<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(val id: Int, val clazz: Class<out BaseFunctionWidget<T2, T3, T4>>) {
        /**
         * Setting true clears isShowing first, so the listener sees onDismiss before onRemoved;
         * setting false notifies nothing.
         */
        var isRemoved: Boolean = false
            set(value) {
                field = value
                if (value) {
                    isShowing = false
                    widgetChangedListener?.onRemoved()
                }
            }

        /**
         * Every assignment notifies the listener, even when the value is unchanged.
         */
        var isShowing: Boolean = false
            set(value) {
                field = value
                if (!value) {
                    widgetChangedListener?.onDismiss()
                } else {
                    widgetChangedListener?.onShow()
                }
            }

        var widgetChangedListener: WidgetChangedListener? = null


        /**
         * Inset support switch and four content paddings, defaulting to off and 0.
         */
        class FunctionWidgetInsetConfig(var support: Boolean = false,
                                        var contentLeftPadding: Int = 0,
                                        var contentTopPadding: Int = 0,
                                        var contentRightPadding: Int = 0,
                                        var contentBottomPadding: Int = 0)


        override fun toString(): String {
            return "id=$id;clazz=${clazz.name}"
        }


        /**
         * All callbacks have empty defaults, so a listener implements only the ones it needs.
         */
        interface WidgetChangedListener {
            fun onRemoved() {}
            fun onShow() {}
            fun onDismiss() {}
        }
    }

    /**
     * Mutable per-widget state held by the container: the widget, the config read from it at
     * creation, and its token.
     */
    internal class FunctionWidgetRecord<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(val widget: BaseFunctionWidget<T2, T3, T4>, val config: FunctionWidgetConfig, val token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>) {
        /**
         * Set by queueRemoval and never cleared here; the show, hide and update paths skip records
         * with it set.
         */
        var isRemoving: Boolean = false
        /**
         * Copies every assignment onto the token so token listeners follow the record.
         */
        var isShowing: Boolean = false
            set(value) {
                field = value
                token.isShowing = value
            }
        var layoutParams: FunctionWidgetLayoutParams? = null
        /**
         * Configuration waiting for the next show or relayout; cleared once dispatched.
         */
        var pendingDispatchConfiguration: BaseFunctionWidget.Configuration? = null
    }
}
