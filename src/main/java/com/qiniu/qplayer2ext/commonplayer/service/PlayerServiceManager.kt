/*
 * Manages player services by class. startService creates one instance by reflection, binds it to
 * the core, calls onStart and hands it to each client bound to that class. Clients are kept apart
 * from running services, so a client can bind before its service starts and receive it later.
 * stopService detaches the clients before onStop, and unbinding the last client stops a service
 * whose config is not persistent. release stops every running service and forgets all clients.
 */
package com.qiniu.qplayer2ext.commonplayer.service

import com.qiniu.qplayer2ext.commonplayer.CommonPlayerCore
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

/**
 * Runs one instance per service class, made with its no-argument constructor and bound to the core
 * before onStart. Clients get the running service; a service not persistent stops when its last
 * client unbinds.
 */
class PlayerServiceManager<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(
    private val mPlayerCore: CommonPlayerCore<T2, T3, T4>
) : IPlayerServiceManager<T2, T3, T4> {
    /**
     * At most one instance per class; a class being present here is what running means.
     */
    private val mServices = HashMap<Class<*>, IPlayerService<T2, T3, T4>>()
    /**
     * Clients per class, kept while the service is stopped so that a later start reaches them.
     */
    private val mClients = HashMap<Class<*>, MutableList<Client<*, T2, T3, T4>>>()

    class ServiceConfig private constructor(val persistent: Boolean) {
        companion object {
            fun obtain(persistent: Boolean) = ServiceConfig(persistent)
        }
    }

    class ServiceDescriptor<T : IPlayerService<T2, T3, T4>, T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(val clazz: Class<T>)

    /** Holds the service while bound and running, null otherwise. */
    class Client<T : IPlayerService<T2, T3, T4>, T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> {
        var service: T? = null
            private set

        @Suppress("UNCHECKED_CAST")
        internal fun attach(service: IPlayerService<*, *, *>?) {
            this.service = service as T?
        }
    }

    private fun deliver(clazz: Class<*>, service: IPlayerService<T2, T3, T4>?) {
        mClients[clazz]?.forEach { it.attach(service) }
    }

    override fun startService(descriptor: ServiceDescriptor<*, T2, T3, T4>) {
        // Starting a class that is already running does nothing, so onStart runs once per start.
        if (mServices.containsKey(descriptor.clazz)) return
        // Needs a public no-argument constructor; getConstructor throws otherwise.
        val service = descriptor.clazz.getConstructor().newInstance()
        mServices[descriptor.clazz] = service
        mPlayerCore.bindCommonPlayerCore(service)
        service.onStart()
        deliver(descriptor.clazz, service)
    }

    override fun stopService(descriptor: ServiceDescriptor<*, T2, T3, T4>) {
        stopService(descriptor.clazz)
    }

    private fun stopService(clazz: Class<*>) {
        val service = mServices.remove(clazz) ?: return
        // Clients drop the reference before onStop, so none holds a service that is stopping.
        deliver(clazz, null)
        service.onStop()
    }

    override fun <T : IPlayerService<T2, T3, T4>> bindService(descriptor: ServiceDescriptor<T, T2, T3, T4>, client: Client<T, T2, T3, T4>) {
        bindService(descriptor, client, true)
    }

    /**
     * With signal the service is started if it is not running; without, the client waits for a
     * startService.
     */
    override fun <T : IPlayerService<T2, T3, T4>> bindService(descriptor: ServiceDescriptor<T, T2, T3, T4>, client: Client<T, T2, T3, T4>, signal: Boolean) {
        val clients = mClients.getOrPut(descriptor.clazz) { ArrayList() }
        if (!clients.contains(client)) clients.add(client)
        if (signal) startService(descriptor)
        // Hands over the running service, or null; without signal, a later startService fills it
        // through deliver.
        client.attach(mServices[descriptor.clazz])
    }

    override fun unbindService(descriptor: ServiceDescriptor<*, T2, T3, T4>, client: Client<*, T2, T3, T4>) {
        val clients = mClients[descriptor.clazz] ?: return
        if (!clients.remove(client)) return
        client.attach(null)
        // A service with a null serviceConfig, or with persistent true, keeps running after its
        // last client leaves.
        if (clients.isEmpty() && mServices[descriptor.clazz]?.serviceConfig()?.persistent == false) stopService(descriptor)
    }

    override fun release() {
        // Copies the keys first because stopService removes entries from mServices during the
        // loop.
        mServices.keys.toList().forEach { stopService(it) }
        mClients.clear()
    }
}
