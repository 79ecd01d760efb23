/*
 * Wraps a CommonPlayerCore built from the core part of the given config and exposes the core's
 * video switcher, through which callers choose what plays.
 */
package com.qiniu.qplayer2ext.commonplayer

import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.external.ICommonPlayerOutVideoSwitcher

/**
 *  公用的播放器内核，包含外部播放接口api，显示相关api，UI相关api等，提供输入和输出
 */

class CommonPlayer<T1, T2: ILogicProvider, T3: CommonPlayableParams, T4: CommonVideoParams>(private val mPlayerConfig: CommonPlayerConfig<T1, T2, T3, T4>) {

    private val mPlayerCore: CommonPlayerCore<T2, T3, T4> = CommonPlayerCore(mPlayerConfig.playerCoreConfig)

    fun getPlayerVideoSwitcher(): ICommonPlayerOutVideoSwitcher<T3> {
        return mPlayerCore.mCommonPlayerVideoSwitcher
    }

    /** 释放资源 */
    fun release() {
        // The native control handler is stopped and released first, then the core releases its
        // view containers and ends its switch subscription.
        mPlayerCore.mPlayerContext.playerControlHandler.run {
            stop()
            release()
        }
        mPlayerCore.release()
    }

    companion object {
        private const val TAG = "CommonPlayer"
    }
}
