package com.qiniu.qplayer2ext.commonplayer.layer.control

import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinder
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

/**
 * A view in a control panel layout; it is bound to the core once and told when its panel comes
 * on screen and leaves it.
 */
interface IControlWidget<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> : ICommonPlayerCoreBinder<T2, T3, T4> {
    fun onWidgetActive()

    fun onWidgetInactive()
}
