// Stand-in for the Qiniu QPlayer2 SDK's listener interfaces (no registry serves the SDK), as QPlayerControlHandler calls them.
package com.qiniu.qmedia.component.player

import android.os.Bundle

interface QIPlayerStateChangeListener { fun onStateChanged(state: QPlayerState) }

interface QIPlayerNotifyListener { fun onNotify(id: QPlayerNotify, bundle: Bundle?) }

interface QIPlayerStateChangeListenerCollection {
    fun addPlayerStateChangeListener(listener: QIPlayerStateChangeListener)
    fun removePlayerStateChangeListener(listener: QIPlayerStateChangeListener)
    fun removeAllPlayerStateChangeListener()
}

interface QIPlayerProgressListener { fun onProgressChanged(duration: Long, progress: Long) }

interface QIPlayerBufferingListener {
    fun onBufferingStart()
    fun onBufferingEnd()
}

interface QIPlayerFPSListener { fun onFPSChanged(fps: Int) }

interface QIPlayerBiteRateListener { fun onBiteRateChanged(bitRate: Long) }

interface QIPlayerDownloadListener { fun onDownloadChanged(speed: Long, bufferPos: Long) }

interface QIPlayerQualityListener {
    fun onQualitySwitchRetryLater(userType: String, urlType: QURLType, newQuality: Int)
    fun onQualitySwitchStart(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
    fun onQualitySwitchComplete(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
    fun onQualitySwitchFailed(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
    fun onQualitySwitchCanceled(userType: String, urlType: QURLType, newQuality: Int, oldQuality: Int)
}

interface QIPlayerMediaNetworkListener {
    /**
     * This stub declares only NONE, where the SDK's enum has further values; the other enums below
     * with a valueOf are the same.
     */
    enum class OpenError {
        NONE;
        companion object { fun valueOf(v: Int) = byOrdinal(v, NONE) }
    }
    fun onReconnectStart(userType: String, urlType: QURLType, url: String, retryTime: Int)
    fun onReconnectEnd(userType: String, urlType: QURLType, url: String, retryTime: Int, error: OpenError)
    fun onOpenFailed(userType: String, urlType: QURLType, url: String, error: OpenError)
}

interface QIPlayerSpeedListener { fun onSpeedChanged(speed: Float) }

interface QIPlayerVideoDecodeListener {
    fun onVideoDecodeByType(type: QPlayerDecodeType)
    fun notSupportCodecFormat(codec: Int)
    fun onDecodeFailed(retry: Boolean)
}

interface QIPlayerCommandNotAllowListener { fun onCommandNotAllow(commandName: String, state: QPlayerState) }

interface QIPlayerFormatListener { fun onFormatNotSupport() }

interface QIPlayerAuthenticationListener {
    fun on_authentication_success()
    fun on_authentication_failed(error_type: QAuthenticationErrorType)
}

interface QIPlayerSEIDataListener { fun onSEIData(data: ByteArray) }

interface QIPlayerShootVideoListener {
    enum class ShootVideoType {
        NONE;
        companion object { fun valueOf(v: Int) = byOrdinal(v, NONE) }
    }
    fun onShootSuccessful(image: ByteArray, width: Int, height: Int, type: ShootVideoType)
    fun onShootFailed()
}

interface QIPlayerAudioListener { fun onMuteChanged(isMute: Boolean) }

interface QIPlayerVideoFrameSizeChangeListener { fun onVideoFrameSizeChanged(width: Int, height: Int) }

interface QIPlayerSeekListener {
    fun onSeekFailed()
    fun onSeekSuccess()
}

interface QIPlayerSubtitleListener {
    fun on_subtitle_text_change(text: String)
    fun on_subtitle_name_change(name: String)
    fun on_subtitle_close()
    fun on_subtitle_open()
    fun on_subtitle_loaded(name: String, result: Boolean)
    fun on_subtitle_decoded(name: String, result: Boolean)
}

interface QIPlayerAudioDataListener {
    enum class QSampleFormat {
        NONE;
        companion object { fun valueOf(v: Int) = byOrdinal(v, NONE) }
    }
    enum class QChannelLayout {
        NONE;
        companion object { fun valueOf(v: Int) = byOrdinal(v, NONE) }
    }
    fun onAudioData(sampleRate: Int, format: QSampleFormat, channelNum: Int, channelLayout: QChannelLayout, data: ByteArray)
}

interface QIPlayerVideoDataListener {
    enum class QVideoDataType {
        NONE;
        companion object { fun valueOf(v: Int) = byOrdinal(v, NONE) }
    }
    fun onVideoData(width: Int, height: Int, type: QVideoDataType, data: ByteArray)
}
