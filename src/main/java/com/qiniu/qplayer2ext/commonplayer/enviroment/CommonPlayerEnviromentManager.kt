package com.qiniu.qplayer2ext.commonplayer.enviroment

import com.qiniu.qplayer2ext.commonplayer.ICommonPlayerCoreBinderProxy
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.service.CommonPlayerEnvironmentServiceManager

internal class CommonPlayerEnviromentManager<T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams>(
    private val mEnviroments: HashMap<String, ICommonPlayerEnvironment<T2, T3, T4>>,
    private val mServiceManager: CommonPlayerEnvironmentServiceManager<T2, T3, T4>,
    private val mCoreBinderProxy: ICommonPlayerCoreBinderProxy<T2, T3, T4>
) {
    private var mCurrentEnviroment: ICommonPlayerEnvironment<T2, T3, T4>? = null
    private val mBoundEnviroments = HashSet<ICommonPlayerEnvironment<T2, T3, T4>>()

    /**
     * Picks the first environment, by name, that takes the playable and moves the services over to
     * it when it is another one. Returns false, so the playable is not played, when none takes it.
     */
    fun onBeforePlayableParamsChange(playableParams: T3, videoParams: T4?): Boolean {
        val next = mEnviroments.toSortedMap().values.find { it.isMatch(playableParams, videoParams) } ?: return false
        if (next !== mCurrentEnviroment) {
            if (mBoundEnviroments.add(next)) mCoreBinderProxy.bindCommonPlayerCore(next)
            mServiceManager.onEnviromentChanged(mCurrentEnviroment?.serviceTags, next.serviceTags)
            mCurrentEnviroment = next
        }
        return true
    }
}
