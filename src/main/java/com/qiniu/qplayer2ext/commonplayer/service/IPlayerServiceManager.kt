/*
 * Contract for managing player services through descriptors. Clients bind to and unbind from a
 * service, services can be started and stopped directly, and release ends the manager. Service
 * owners receive an instance of it in their start and stop calls. bindService is overloaded, and
 * one form takes an extra signal flag.
 */
package com.qiniu.qplayer2ext.commonplayer.service

import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.service.PlayerServiceManager.Client
import com.qiniu.qplayer2ext.commonplayer.service.PlayerServiceManager.ServiceDescriptor

interface IPlayerServiceManager<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> {
    fun release()

    fun <T : IPlayerService<T2, T3, T4>> bindService(
        descriptor: ServiceDescriptor<T, T2, T3, T4>,
        client: Client<T, T2, T3, T4>
    )

    fun <T : IPlayerService<T2, T3, T4>> bindService(
        descriptor: ServiceDescriptor<T, T2, T3, T4>,
        client: Client<T, T2, T3, T4>,
        signal: Boolean
    )

    fun unbindService(
        descriptor: ServiceDescriptor<*, T2, T3, T4>,
        client: Client<*, T2, T3, T4>
    )

    fun startService(
        descriptor: ServiceDescriptor<*, T2, T3, T4>,
    )

    fun stopService(
        descriptor: ServiceDescriptor<*, T2, T3, T4>,
    )
}
