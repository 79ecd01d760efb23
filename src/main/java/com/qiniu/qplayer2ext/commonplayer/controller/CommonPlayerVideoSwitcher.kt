/*
 * Tracks which video, and which playable entry of that video, is pending and which is playing, and
 * turns switch requests and player state changes into listener events. Every switch call resolves
 * video params and a playable index through the data source, then goes through
 * switchPlayableParams. That method moves the pending target to previous, records the new target,
 * emits on the two subjects and dispatches will-change events. The player's PREPARE state then
 * promotes the pending target to current and dispatches start events, while COMPLETED dispatches
 * completion events. Data-source updates arrive through onUpdate, and all events reach listeners
 * through the inner dispatcher.
 */
package com.qiniu.qplayer2ext.commonplayer.controller

import android.os.Bundle

import com.qiniu.qmedia.component.player.QIPlayerStateChangeListener
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qplayer2ext.common.collection.Collections
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayerDataSource
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.LinkedList

import kotlin.Pair

/**
 * Acts as the switcher, the data source's update listener and a player state listener;
 * onStateChanged only runs if a player has this object registered as its state listener.
 */
class CommonPlayerVideoSwitcher<P : CommonPlayableParams, V : CommonVideoParams>(
    private val mDataSource: CommonPlayerDataSource<P, V>
) : ICommonPlayerVideoSwitcher<P, V>,
    CommonPlayerDataSource.DataSourceUpdateListener,
    QIPlayerStateChangeListener {

    override fun addVideoPlayEventListener(listener: ICommonPlayerVideoSwitcher.ICommonVideoPlayEventListener<P, V>) {
        mCommonVideoPlayEventListeners.add(listener)
    }

    /**
     * Replays the last (id, bundle) pair to new subscribers, and its value is also what
     * switchPlayableParams compares against to decide whether the id changed.
     */
    override val switchVideoIdSubject: BehaviorSubject<Pair<Long, Bundle?>> = BehaviorSubject.create()
    /**
     * Emits the playable of every switch, including a replay of the same playable.
     */
    override val switchPlayableParamsSubject: PublishSubject<P> = PublishSubject.create()

    /**
     * Looks the params up again in the data source by id, so the result reflects the data source's
     * latest content rather than the stored object.
     */
    fun getCurrentPlayableParams(): P? {
        return mCurrentVideoParams?.let {
            mDataSource.getPlayableParams(it.id, mCurrentPlayableParamsIndex)
        }
    }

    /**
     * Counts switches that changed the video id; for example, switching to ids 5, 5 and then 7
     * leaves it at 2.
     */
    internal val currentSwitchCount get() = mSwitchCount

    fun getCurrentVideoParams(): V? {
        return mCurrentVideoParams?.let {
            mDataSource.getVideoParams(it.id)
        }
    }

    fun getSwitchPlayableParams(): P? {
        return mSwitchingVideoParams?.let {
            mDataSource.getPlayableParams(it.id, mSwitchPlayableParamsIndex)
        }
    }

    fun getSwitchVideoParams(): V? {
        return mSwitchingVideoParams?.let {
            mDataSource.getVideoParams(it.id)
        }
    }

    /**
     * Checks the pending video, not the playing one. With 3 playables at index 1, 3 > 2 gives
     * true; at index 2, 3 > 3 gives false.
     */
    fun hasNextPlayableParams(): Boolean {
        mSwitchingVideoParams?.let {
            if (mDataSource.getPlayableParamsCount(it) > mSwitchPlayableParamsIndex + 1) {
                return true
            }
        }
        return false
    }

    fun hasNextVideo(): Boolean {
        mSwitchingVideoParams?.let {
            if (mDataSource.getNextVideoParamsById(it.id) != null) {
                return true
            }
        }
        return false
    }

    /**
     * Pairs with switchPlayableParams: a switch only sets the pending target, and PREPARE makes it
     * current.
     */
    override fun onStateChanged(state: QPlayerState) {
        when (state) {
            QPlayerState.PLAYING -> {

            }
            // Needs an earlier PREPARE, because with no current video the !! throws. Playable
            // completion is always dispatched; video completion and all-completed also fire when
            // the pending video has no further playable or no next video.
            QPlayerState.COMPLETED -> {
                mCommonVideoPlayEventDispatcher.dispatchPlayableParamsCompleted(
                    mDataSource.getPlayableParams(
                        mCurrentVideoParams?.id ?: 0,
                        mCurrentPlayableParamsIndex
                    )!!,
                    mCurrentVideoParams!!
                )
                if (!hasNextPlayableParams()) {
                    mCommonVideoPlayEventDispatcher.dispatchVideoParamsCompleted(mCurrentVideoParams!!)
                }
                if (!hasNextVideo()) {
                    mCommonVideoPlayEventDispatcher.dispatchAllVideoParamsCompleted()
                }
            }
            // Video start fires only when the video differs from the one before the switch, so
            // moving between playables of one video reports only a playable start.
            QPlayerState.PREPARE -> {
                mCurrentPlayableParamsIndex = mSwitchPlayableParamsIndex
                mCurrentVideoParams = mSwitchingVideoParams
                if (mPreviousVideoParams != mCurrentVideoParams) {
                    mCommonVideoPlayEventDispatcher.dispatchVideoParamsStart(mCurrentVideoParams!!)
                }
                mCommonVideoPlayEventDispatcher.dispatchPlayableParamsStart(
                    mDataSource.getPlayableParams(
                        mCurrentVideoParams?.id ?: 0,
                        mCurrentPlayableParamsIndex
                    )!!,
                    mCurrentVideoParams!!
                )
            }
            else -> {
            }
        }
    }

    override fun onUpdate() {
        mCommonVideoPlayEventDispatcher.dispatchVideoParamsSetChanged()
    }

    override fun removeVideoPlayEventListener(listener: ICommonPlayerVideoSwitcher.ICommonVideoPlayEventListener<P, V>) {
        mCommonVideoPlayEventListeners.remove(listener)
    }

    /**
     * Re-switches the pending video from playable 0. Because the id matches the last emitted one,
     * no id is emitted, the count stays the same, the given bundle is not stored and no video
     * will-change fires, but a playable will-change still does. Returns false before any switch.
     */
    fun replayCurrentVideo(videoParamsBundle: Bundle? = null) =
        mSwitchingVideoParams?.let {
            switchVideo(it, videoParamsBundle)
            true
        } ?: false

    /**
     * Returns false if the data source has no first video or that video has no playable at index
     * 0.
     */
    fun switchFirstVideo(videoParamsBundle: Bundle? = null) =
        mDataSource.getFirstVideoParams()?.let { videoParams ->
            mDataSource.getPlayableParams(videoParams.id, 0)?.let {
                switchPlayableParams(videoParams, it, 0, videoParamsBundle)
                true
            }
        } ?: false

    /**
     * Passes no bundle; because the id is unchanged, the bundle stored earlier is kept and sent
     * with the will-change events.
     */
    fun switchNextPlayableParams() =
        mSwitchingVideoParams?.let {
            if (mDataSource.getPlayableParamsCount(it) > mSwitchPlayableParamsIndex + 1) {
                mDataSource.getPlayableParams(it.id, mSwitchPlayableParamsIndex + 1)?.let { playableParams ->
                    switchPlayableParams(it, playableParams, mSwitchPlayableParamsIndex + 1)
                    true
                }
            } else false
        } ?: false

    /**
     * Starts from the playing video, not the pending one, and falls back to the first video when
     * nothing is playing yet. Returns false when there is no next video or it has no playable at
     * index 0.
     */
    fun switchNextVideo(videoParamsBundle: Bundle? = null) =
        mCurrentVideoParams?.let {
            mDataSource.getNextVideoParamsById(it.id)?.let { nextVideoParams ->
                mDataSource.getPlayableParams(nextVideoParams.id, 0)?.let {
                    switchPlayableParams(nextVideoParams, it, 0, videoParamsBundle)
                    true
                } ?: false
            } ?: false
        } ?: switchFirstVideo(videoParamsBundle)


    fun switchVideo(videoParams: V, videoParamsBundle: Bundle? = null) =
        mDataSource.getPlayableParams(videoParams.id, 0)?.let {
            switchPlayableParams(videoParams, it, 0, videoParamsBundle)
            true
        } ?: false

    fun updateDataSource(dataSourceUpdater: CommonPlayerDataSource.CommonPlayableParamsUpdater<P, V>) {
        mDataSource.updateDataSource(dataSourceUpdater)
    }

    /**
     * Returns false for an id the data source does not know.
     */
    override fun switchVideo(videoId: Long, videoParamsBundle: Bundle?) =
            mDataSource.getVideoParams(videoId)?.let {
                switchVideo(it, videoParamsBundle)
                true
            }?:false

    /**
     * Registers this object so that data-source changes reach onUpdate.
     */
    init {
        @Suppress("LeakingThis")
        mDataSource.setDataSourceUpdateListener(this)
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  Construction
    //
    ////////////////////////////////////////////////////////////////////////////////

    private var mCurrentVideoParams: V? = null
    /**
     * Written only on PREPARE.
     */
    private var mCurrentPlayableParamsIndex: Int = 0
    /**
     * Set to the pending target at each switch; PREPARE compares it with current, and it is passed
     * as the "last" side of will-change events.
     */
    private var mPreviousVideoParams: V? = null
    private var mPreviousPlayableParamsIndex: Int = 0

    private var mSwitchingVideoParams: V? = null
    private var mSwitchPlayableParamsIndex: Int = 0
    /**
     * Bundle of the last switch that changed the id; it is handed to every will-change listener
     * call, including later switches within the same video.
     */
    private var mSwitchVideoParams : Bundle? = null
    private var mSwitchCount = 0

    private val mCommonVideoPlayEventDispatcher: CommonVideoPlayEventDispatcher = CommonVideoPlayEventDispatcher()
    private val mCommonVideoPlayEventListeners: Collections.SafeIteratorList<ICommonPlayerVideoSwitcher.ICommonVideoPlayEventListener<P, V>>
            = Collections.safeIteratorList(LinkedList())

    private fun switchPlayableParams(
        videoParams: V, playableParams: P, playableParamsIndex: Int, videoParamsBundle: Bundle? = null) {
        // 幕布下进行基础的状态数据更新
        // The pending target becomes the next "previous". If PREPARE already ran it equals current;
        // otherwise a switch started before PREPARE still becomes the next "previous". Current is
        // only set by PREPARE.
        mPreviousVideoParams = mSwitchingVideoParams
        mPreviousPlayableParamsIndex = mSwitchPlayableParamsIndex
        mSwitchingVideoParams = videoParams
        mSwitchPlayableParamsIndex = playableParamsIndex

        // switchVideoIdSubject 会记录上次参数值，如果发现当前 id 没有改变就不进行更新
        if (videoParams.id != switchVideoIdSubject.value?.first) {
            // Only id-changing switches are counted and update the stored bundle.
            mSwitchCount++
            this.mSwitchVideoParams = videoParamsBundle
            switchVideoIdSubject.onNext(Pair(mSwitchingVideoParams!!.id, videoParamsBundle))
        }
        // Emitted even when the id did not change.
        switchPlayableParamsSubject.onNext(playableParams)

        // 点开幕布，开始视频切换后的事件派发
        if (mPreviousVideoParams != mSwitchingVideoParams) {
            // The first switch has a null previous, so it always differs here.
            mCommonVideoPlayEventDispatcher.dispatchVideoParamsWillChange(mPreviousVideoParams, mSwitchingVideoParams!!)
        }
        // The previous playable may be null, but the new one is asserted non-null, relying on the
        // data source still returning what the caller just fetched with the same id and index.
        mCommonVideoPlayEventDispatcher.dispatchPlayableParamsWillChange(
            mDataSource.getPlayableParams(mPreviousVideoParams?.id ?: 0, mPreviousPlayableParamsIndex),
            mDataSource.getPlayableParams(mSwitchingVideoParams?.id ?: 0, mSwitchPlayableParamsIndex)!!,
            mPreviousVideoParams,
            mSwitchingVideoParams!!
        )
    }

    /**
     * Inner class, so it can read the listener list and the stored bundle.
     */
    private inner class CommonVideoPlayEventDispatcher {
        fun dispatchAllVideoParamsCompleted() {
            mCommonVideoPlayEventListeners.forEach {
                it.onAllVideoParamsCompleted()
            }
        }

        fun dispatchPlayableParamsCompleted(playableParams: P, videoParams: V) {
            mCommonVideoPlayEventListeners.forEach {
                it.onPlayableParamsCompleted(playableParams, videoParams)
            }
        }

        fun dispatchPlayableParamsStart(playableParams: P, videoParams: V) {
            mCommonVideoPlayEventListeners.forEach {
                it.onPlayableParamsStart(playableParams, videoParams)
            }
        }

        fun dispatchPlayableParamsWillChange(
            lastPlayableParams: P?, nextPlayableParams: P,
            lastVideoParams: V?, nextVideoParams: V) {
            mCommonVideoPlayEventListeners.forEach {
                // The listener receives last playable, last video, next playable, next video, in
                // that order, unlike this method's parameters.
                it.onPlayableParamsWillChange(lastPlayableParams, lastVideoParams, nextPlayableParams, nextVideoParams, mSwitchVideoParams)
            }
        }

        fun dispatchVideoParamsCompleted(videoParams: V) {
            mCommonVideoPlayEventListeners.forEach {
                it.onVideoParamsCompleted(videoParams)
            }
        }

        fun dispatchVideoParamsSetChanged() {
            mCommonVideoPlayEventListeners.forEach {
                it.onVideoParamsSetChanged()
            }
        }

        fun dispatchVideoParamsStart(videoParams: V) {
            mCommonVideoPlayEventListeners.forEach {
                it.onVideoParamsStart(videoParams)
            }
        }

        fun dispatchVideoParamsWillChange(lastVideoParams: V?, nextVideoParams: V) {
            // Stops without notifying if either lookup fails. On the first switch the previous is
            // null, so the event is sent only if the data source has video params under id 0.
            val lastBaseVideoParams = mDataSource.getVideoParams(lastVideoParams?.id ?: 0) ?: return
            val nextBaseVideoParams = mDataSource.getVideoParams(nextVideoParams.id) ?: return
            mCommonVideoPlayEventListeners.forEach {
                it.onVideoParamsWillChange(lastBaseVideoParams, nextBaseVideoParams, mSwitchVideoParams)
            }
        }
    }
}
