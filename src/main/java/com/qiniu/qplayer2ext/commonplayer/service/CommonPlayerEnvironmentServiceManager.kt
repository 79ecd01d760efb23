/*
 * Starts and stops player service owners by name as the environment's set of service tags changes,
 * and looks up their services. Owners come from a map keyed by name. Each start or stop call hands
 * the owner the shared player service manager.
 */
package com.qiniu.qplayer2ext.commonplayer.service

import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

/**
 * 提供当前环境的全部服务
 */
internal class CommonPlayerEnvironmentServiceManager<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> constructor(
    private val mPlayerServiceManger: IPlayerServiceManager<T2, T3, T4>,
    private val mPlayerServiceOwners: HashMap<String, IPlayerServiceOwner<T2, T3, T4>>,

    ) : ICommonPlayerEnvironmentServiceManager<T2, T3, T4> {

    /**
     * 当前使用的 serviceTags。
     */
    private var mCurrentServiceTags = setOf<String>()

    /**
     * Returns null for a name that is not in the map, so the start, stop and lookup paths skip
     * unknown tags silently.
     */
    private fun getPlayerServiceOwner(ownerName: String): IPlayerServiceOwner<T2, T3, T4>? {
        return mPlayerServiceOwners[ownerName]
    }

    private fun startServices(names: Set<String>) {
        names.forEach {
            getPlayerServiceOwner(it)?.start(mPlayerServiceManger)
        }
    }

    private fun stopServices(names: Set<String>) {
        names.forEach {
            getPlayerServiceOwner(it)?.stop(mPlayerServiceManger)
        }
    }

    internal fun start() {

    }

    /**
     * Stops the owners for the tags saved by the latest environment change.
     */
    internal fun stop() {
        stopServices(mCurrentServiceTags)
    }

    /**
     * 因为环境发生变化，通知当前 serviceTags 发生变化
     * @param oldServiceTags 之前环境的 serviceTags
     * @param newServiceTags 新环境的 serviceTags
     */
    internal fun onEnviromentChanged(oldServiceTags: Set<String>?, newServiceTags: Set<String>?) {
        val oldServiceTagsCopy = oldServiceTags ?: setOf<String>()
        val newServiceTagsCopy = newServiceTags ?: setOf<String>()

        val oldSet = oldServiceTagsCopy
        val newSet = newServiceTagsCopy
        val intersect = oldSet intersect newSet

        val stopTags = oldSet - intersect // 移除的元素
        val startTags = newSet - intersect // 新增的元素

        // 保存环境 serviceTags
        mCurrentServiceTags = newSet

        // 停止之前的
        stopServices(stopTags)

        // 启动新的
        startServices(startTags)
    }

    /**
     * 提供名为 ownerName 的服务持有者的服务
     */
    override fun <T> getPlayerService(ownerName: String): T? {
        return getPlayerServiceOwner(ownerName)?.service<T>()
    }

}
