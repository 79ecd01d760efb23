/*
 * Contract an application implements to add its own service to the player. It extends
 * ICommonPlayerCoreBinder with the same type parameters. Implementers must provide the start and
 * stop callbacks, while the config and reset hooks have defaults.
 */
package com.qiniu.qplayer2ext.commonplayer.service

import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinder
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

/**
 * 该类供应用层实现，实现自身的播放器服务
 *
 */
interface IPlayerService<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>
    : ICommonPlayerCoreBinder<T2, T3, T4> {

    /**
     * 提供服务的配置，默认可以不实现，默认配置为 obtain(false)
     */
    fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return PlayerServiceManager.ServiceConfig.obtain(false)
    }

    /**
     * 服务启动时调用。
     */
    fun onStart()

    /**
     * 服务停止时调用。
     */
    fun onStop()

    /**
     * 播放器重置时调用，默认空实现。
     */
    fun onPlayerReset() {}

}
