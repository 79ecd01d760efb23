/*
 * Named holder of one service. Start and stop receive the player service manager, and service
 * returns the held object as the type the caller requests.
 */
package com.qiniu.qplayer2ext.commonplayer.service

import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

interface IPlayerServiceOwner<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> {
    fun start(serviceManager: IPlayerServiceManager<T2, T3, T4>)
    fun <T> service(): T
    fun stop(serviceManager: IPlayerServiceManager<T2, T3, T4>)

    val name: String
}
