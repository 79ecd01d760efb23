/*
 * Callback contract notified when a function widget is shown or dismissed, identified by its
 * FunctionWidgetToken, whose type parameters must match the widget's own.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.function

import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

interface IOnFunctionWidgetVisibilityChangeListener<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> {

    fun onWidgetShow(token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>)
    fun onWidgetDismiss(token: PlayerFunctionContainer.FunctionWidgetToken<T2, T3, T4>)
}
