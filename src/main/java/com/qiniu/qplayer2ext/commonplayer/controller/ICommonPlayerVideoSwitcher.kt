package com.qiniu.qplayer2ext.commonplayer.controller

import android.os.Bundle
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.external.ICommonPlayerOutVideoSwitcher
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

interface ICommonPlayerVideoSwitcher<P : CommonPlayableParams, V : CommonVideoParams> : ICommonPlayerOutVideoSwitcher<P> {
    /** The id of the video switched to last, with the bundle given to that switch. */
    val switchVideoIdSubject: BehaviorSubject<Pair<Long, Bundle?>>

    /** Each playable switched to, to be played. */
    val switchPlayableParamsSubject: PublishSubject<P>

    fun addVideoPlayEventListener(listener: ICommonVideoPlayEventListener<P, V>)

    fun removeVideoPlayEventListener(listener: ICommonVideoPlayEventListener<P, V>)

    /**
     * Will-change events come when a switch is asked for, start events when the player prepares
     * it, completed events when it has played to the end. Every callback is optional.
     */
    interface ICommonVideoPlayEventListener<P : CommonPlayableParams, V : CommonVideoParams> {
        fun onVideoParamsWillChange(lastVideoParams: V, nextVideoParams: V, videoParamsBundle: Bundle?) {}
        fun onPlayableParamsWillChange(lastPlayableParams: P?, lastVideoParams: V?, nextPlayableParams: P, nextVideoParams: V, videoParamsBundle: Bundle?) {}
        fun onVideoParamsStart(videoParams: V) {}
        fun onPlayableParamsStart(playableParams: P, videoParams: V) {}
        fun onPlayableParamsCompleted(playableParams: P, videoParams: V) {}
        fun onVideoParamsCompleted(videoParams: V) {}
        fun onAllVideoParamsCompleted() {}
        fun onVideoParamsSetChanged() {}
    }
}
