/*
 * Abstract base for widgets bound to the player core: a subclass supplies its view through
 * createContentView, which the view getter calls on first access and caches. The show overload
 * taking a Configuration forwards to the no-argument onWidgetShow, and the remaining lifecycle,
 * tag and layout hooks are left for subclasses.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.function

import android.content.Context
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo

import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinder
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.layer.function.PlayerFunctionContainer.FunctionWidgetToken.FunctionWidgetInsetConfig

/**
 * 播放器功能组件
 * 与播放器具有一定耦合关系，不能单独使用
 */
abstract class BaseFunctionWidget<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(protected val mContext: Context) :
    ICommonPlayerCoreBinder<T2, T3, T4> {

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>

    private var mContentView: View? = null

    val view: View
        get() {
            // The view is built on first access only and the same instance is returned afterwards.
            if (mContentView == null) {
                mContentView = createContentView(mContext)
            }
            @Suppress("ReplaceNotNullAssertionWithElvisReturn")
            return mContentView!!
        }

    /**
     * Unless overridden, each read builds a new default config from an empty Builder.
     */
    open val functionWidgetConfig: FunctionWidgetConfig
        get() = FunctionWidgetConfig.Builder().build()

    /**
     * 创建功能组件视图 用于添加到容器中
     */
    protected abstract fun createContentView(context: Context): View

    /**
     * 通知功能组件生命周期
     */
    abstract fun onWidgetShow()

    abstract fun onWidgetDismiss()

    /**
     * Overrides must call super, since only this base call reaches the no-argument onWidgetShow;
     * configuration may be null.
     */
    @CallSuper
    open fun onWidgetShow(configuration: Configuration?) {
        onWidgetShow()
    }

    /**
     * 释放资源
     */
    abstract fun onRelease()

    /**
     * 配置更改回调
     */
    abstract fun onConfigurationChanged(configuration: Configuration)

    /**
     * Stays true until the view getter is first read.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun shouldRecreateView() = mContentView == null

    abstract fun getTag(): String

    open val functionInsetConfig: FunctionWidgetInsetConfig?
        get() = null

    /**
     * Empty by default, so overriding is optional.
     */
    open fun onNewLayoutParams(layoutParams: FunctionWidgetLayoutParams) {

    }

    interface Configuration {
        fun different(configuration: Configuration): Boolean
    }
}
