// Stand-in for the Qiniu QPlayer2 SDK's native player bridge (no registry serves the SDK): it decodes and renders nothing, keeps the player state and reports it to the listeners.
package com.qiniu.qmedia.component.player

import android.content.Context
import android.os.Bundle

interface QIPlayerControlHandler {
    fun init(context: Context): Boolean
    fun playMediaItem(mediaItem: QMediaItemContext): Boolean
    fun playMediaModel(mediaModel: QMediaModel, playPosition: Long): Boolean
    fun release(): Boolean
    fun seek(_time: Long): Boolean
    fun pauseRender(): Boolean
    fun resumeRender(): Boolean
    fun stop(): Boolean
    fun switchQuality(userType: String, urlType: QURLType, quality: Int, isToastNetChanged: Boolean): Boolean
    fun setMute(mute: Boolean): Boolean
    fun setSpeed(_speed: Float): Boolean
    fun setDecodeType(type: QPlayerSetting.QPlayerDecoder): Boolean
    fun setSeekMode(mode: QPlayerSetting.QPlayerSeek): Boolean
    fun setStartAction(action: QPlayerSetting.QPlayerStart): Boolean
    fun setLogLevel(level: QLogLevel): Boolean
    fun forceAuthenticationFromNetwork(): Boolean
    fun setSEIEnable(isEnable: Boolean): Boolean
    fun setVideoDataCallbackEnable(isEnable: Boolean): Boolean
    fun setVideoDataCallbackType(type: QVideoDataCallbackType): Boolean
    fun shootVideo(): Boolean
    fun setSubtitleEnable(isEnable: Boolean): Boolean
    fun setSubtitle(subtitleName: String): Boolean
    fun setAudioDataCallbackEnable(isEnable: Boolean): Boolean
}

/**
 * Commands are accepted (true) between init and unInit. Play reports PREPARE (MEDIA_ITEM_PREPARE for
 * an item) then PLAYING, or ERROR for a model with no stream; stop reports STOPPED, release END,
 * and setMute the mute-state notification. Reports are made at once, on the calling thread.
 */
class QPlayerJNI : QIPlayerControlHandler, QIPlayerStateChangeListenerCollection {
    var mInnerPlayerStateChangeListener: QIPlayerStateChangeListener? = null
    private val stateListeners = ArrayList<QIPlayerStateChangeListener>()
    private val notifyListeners = ArrayList<QIPlayerNotifyListener>()
    private var inited = false
    private var state = QPlayerState.NONE

    /** The model last handed to play, null before the first and after stop. */
    private var mediaModel: QMediaModel? = null

    fun addPlayerNotifyListener(listener: QIPlayerNotifyListener) {
        notifyListeners.add(listener)
    }

    fun unInit() {
        inited = false
    }

    /** The render-quality notifications come from this bridge itself, so there is nothing to record. */
    fun updateCurrentQuality(userType: String, urlType: QURLType, oldQuality: Int, newQuality: Int) {}

    private fun setState(newState: QPlayerState) {
        state = newState
        val listeners = stateListeners.toList()
        mInnerPlayerStateChangeListener?.onStateChanged(newState)
        listeners.forEach { it.onStateChanged(newState) }
    }

    private fun play(model: QMediaModel, prepareState: QPlayerState): Boolean {
        if (!inited) return false
        mediaModel = model
        setState(prepareState)
        setState(if (model.streamElements.isEmpty()) QPlayerState.ERROR else QPlayerState.PLAYING)
        return true
    }

    override fun init(context: Context): Boolean {
        inited = true
        return true
    }

    override fun playMediaItem(mediaItem: QMediaItemContext) = play(mediaItem.mediaModel, QPlayerState.MEDIA_ITEM_PREPARE)

    /**
     * The play position is ignored, so playback always counts as starting at the beginning here;
     * the SDK starts the model at that position.
     */
    override fun playMediaModel(mediaModel: QMediaModel, playPosition: Long) = play(mediaModel, QPlayerState.PREPARE)

    override fun release(): Boolean {
        mediaModel = null
        setState(QPlayerState.END)
        return true
    }

    /**
     * Only reports whether a model is loaded; nothing moves and no seek listener hears of it,
     * unlike the SDK, where seek moves playback to the given time.
     */
    override fun seek(_time: Long) = inited && mediaModel != null

    override fun pauseRender(): Boolean {
        if (!inited || state != QPlayerState.PLAYING) return false
        setState(QPlayerState.PAUSED_RENDER)
        return true
    }

    override fun resumeRender(): Boolean {
        if (!inited || state != QPlayerState.PAUSED_RENDER) return false
        setState(QPlayerState.PLAYING)
        return true
    }

    override fun stop(): Boolean {
        if (!inited) return false
        mediaModel = null
        setState(QPlayerState.STOPPED)
        return true
    }

    override fun setMute(mute: Boolean): Boolean {
        if (!inited) return false
        val bundle = Bundle()
        bundle.putInt(QPlayerNotifyParamKeys.MUTE_STATE.value, if (mute) 1 else 0)
        notifyListeners.toList().forEach { it.onNotify(QPlayerNotify.NOTIFY_AUDIO_RENDER_MUTE_STATE_CHANGED, bundle) }
        return true
    }

    /**
     * These setters and switchQuality only report whether init has run. Nothing is decoded here,
     * so quality, speed, decoder, subtitles, snapshots and data callbacks change nothing and call
     * no listener, whereas in the SDK they act on playback.
     */
    override fun switchQuality(userType: String, urlType: QURLType, quality: Int, isToastNetChanged: Boolean) = inited
    override fun setSpeed(_speed: Float) = inited
    override fun setDecodeType(type: QPlayerSetting.QPlayerDecoder) = inited
    override fun setSeekMode(mode: QPlayerSetting.QPlayerSeek) = inited
    override fun setStartAction(action: QPlayerSetting.QPlayerStart) = inited
    override fun setLogLevel(level: QLogLevel) = inited
    override fun forceAuthenticationFromNetwork() = inited
    override fun setSEIEnable(isEnable: Boolean) = inited
    override fun setVideoDataCallbackEnable(isEnable: Boolean) = inited
    override fun setVideoDataCallbackType(type: QVideoDataCallbackType) = inited
    override fun shootVideo() = inited
    override fun setSubtitleEnable(isEnable: Boolean) = inited
    override fun setSubtitle(subtitleName: String) = inited
    override fun setAudioDataCallbackEnable(isEnable: Boolean) = inited

    override fun addPlayerStateChangeListener(listener: QIPlayerStateChangeListener) {
        stateListeners.add(listener)
    }

    override fun removePlayerStateChangeListener(listener: QIPlayerStateChangeListener) {
        stateListeners.remove(listener)
    }

    override fun removeAllPlayerStateChangeListener() {
        stateListeners.clear()
    }
}
