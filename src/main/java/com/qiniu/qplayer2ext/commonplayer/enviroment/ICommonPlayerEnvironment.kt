package com.qiniu.qplayer2ext.commonplayer.enviroment

import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinder
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

/**
 * A way of playing: the playables it takes and the service owners (by name) that run while it is
 * in use. It is bound to the core when first used.
 */
interface ICommonPlayerEnvironment<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> : ICommonPlayerCoreBinder<T2, T3, T4> {
    val serviceTags: Set<String>
        get() = emptySet()

    fun isMatch(playableParams: T3, videoParams: T4?): Boolean = true
}
