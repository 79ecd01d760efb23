/*
 * Bridges the native player wrapper mQPlayerJNI and application code. Control calls such as play,
 * seek, speed and quality switching are forwarded to it. Its notifications are unpacked from
 * Bundle extras, cached in read-only fields and fanned out to per-kind listener lists. init
 * installs two hooks: a state listener that caches the state, calls unInit on END and clears
 * confirmed qualities on prepare, and a notify listener that dispatches by id. Quality state lives
 * in a map of confirmed qualities and a list of pending switches tagged by serial; notifications
 * fill and prune both, and switchQuality and the getters read them.
 */
package com.qiniu.qmedia.component.player

import android.content.Context
import android.os.Bundle

/**
 * 描述 播放器控制代理，通过播放器JNI接口以及内部状态变量实现播放器控制。
 * 该代理也实现了播放器监听器接口，将JNI的监听器通知消息封装转发至用户的监听器
 */
class QPlayerControlHandler(private val mQPlayerJNI: QPlayerJNI) : QIPlayerStateChangeListenerCollection,
    QIPlayerControlHandler {

    /**
     * Written only by the inner state listener set up in init, so it holds the last state the
     * native side reported; it is NONE before the first report.
     */
    var currentPlayerState: QPlayerState = QPlayerState.NONE/**< 播放器当前状态枚举*/
        private set
    /**
     * Updated by each render-progress notification and otherwise left at its last value, so
     * pausing or seeking does not change it until the next report arrives.
     */
    var currentPosition: Long = 0/**< 播放器当前进度*/
        private set

    /**
     * Changed only by the mute-state notification, not by setMute. Right after setMute returns,
     * this still holds the old value until the native side confirms the change.
     */
    var isMute: Boolean = false/**< 设置的静音状态*/
        private set

    /**
     * Set when an input stream opens. Progress callbacks pass this cached value, so any progress
     * that arrives before the first open reports a duration of 0.
     */
    var duration: Long = 0/**< 媒体资源的时长*/
        private set
    /**
     * Written together with downloadSpeed from one downloading notification, so the two values
     * always come from the same report.
     */
    var bufferPositon: Long = 0/**< 缓冲长度*/
        private set

    /**
     * Holds the value from the most recent bitrate-detect notification and is 0 until the first
     * one arrives.
     */
    var biteRate: Long = 0/**< 媒体资源码率*/
        private set

    /**
     * Written only by the downloading branch, alongside bufferPositon.
     */
    var downloadSpeed: Long = 0/**< 网络下载速率*/
        private set

    /**
     * Last decoder frame rate reported. It is an Int, unlike the Long counters around it, and is 0
     * before any report.
     */
    var fps: Int = 0/**< 解码器解码实时帧率*/
        private set

    /**
     * Starts true, so a caller asking before any buffering-end notification sees the player as
     * buffering. Only the buffering start and end branches change it.
     */
    var isBuffering: Boolean = true/**< 是否正在缓冲状态*/
        private set

    /**
     * Width and height are written together from a frame-size notification and are both 0 until
     * the first frame size is known.
     */
    var videoWidth: Int = 0/**< 视频帧宽度*/
        private set
    var videoHeight: Int = 0/**< 视频帧高度*/
        private set

    /**
     * Set by setSpeed before the native call, whatever that call returns. The speed-change
     * notification does not write it, because that branch reads into a local variable of the same
     * name.
     */
    var speed: Float = 1.0F/**< 当前播放速率*/
        private set

    /**
     * Both subtitle fields start empty and are replaced by their notification branches, with null
     * mapped to empty. Closing or opening subtitles does not reset them.
     */
    var subtitleText: String = ""/**< 当前字幕文本*/
        private set
    var subtitleName: String = ""/**< 当前字幕名称*/
        private set

    companion object {
        /**
         * Returned by getCurrentQuality and getSwitchingQuality when nothing is recorded for the
         * requested user type and URL type.
         */
        const val INVALID_QUALITY_ID = -1
    }

    /**
     * Both hooks are installed while the object is being built, so notifications are handled from
     * then on. The listener lists declared further down are read only inside the callbacks, when a
     * notification is dispatched.
     */
    init {
        /** 播放器状态变化监听器带JNI设置，当前控制代理内监听器主动获取播放器状态所用 */
        mQPlayerJNI.mInnerPlayerStateChangeListener = object : QIPlayerStateChangeListener {
            // Runs on every state report. The state is cached before the checks, so getters called
            // during the same flow already see the new value.
            override fun onStateChanged(state: QPlayerState) {
                /** 状态被监听到后，更新当前播放器状态 */
                currentPlayerState = state
                /** 如果是END状态则手动执行unint */
                if (currentPlayerState == QPlayerState.END) {
                    // On END the handler calls unInit on the native wrapper itself, right after
                    // caching the state.
                    mQPlayerJNI.unInit()
                }else if (currentPlayerState == QPlayerState.PREPARE||currentPlayerState == QPlayerState.MEDIA_ITEM_PREPARE){
                    // Entering either prepare state drops every confirmed quality. Until a
                    // render-quality notification arrives for the new media, getCurrentQuality
                    // returns INVALID_QUALITY_ID and switchQuality never short-circuits. The
                    // pending-switch list is not touched here.
                    clearCurrentQualities()
                }
            }
        }
        /** 播放器状态通知各个监听器 */
        mQPlayerJNI.addPlayerNotifyListener(object : QIPlayerNotifyListener{
            // Dispatches by notify id. A branch that reads the bundle starts with !! and then
            // relies on the smart cast, so those ids need a non-null bundle. Ids such as buffering
            // start or the seek results ignore the bundle.
            override fun onNotify(id: QPlayerNotify, _bundle: Bundle?) {
                // Ids not listed here fall through to the empty else branch and are dropped
                // without any callback.
                when(id){
                    // Only stores the stream duration used by later progress callbacks; no
                    // listener is called for this id.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_OPEN -> {
                        /** 当前媒体资源的时长更新 */
                        duration = _bundle!!.getLong(QPlayerNotifyParamKeys.STREAM_DURATION.value)
                    }
                    QPlayerNotify.NOTIFY_RENDER_PROGRESS -> {
                        // Each report pairs the cached duration with the new position. For
                        // example, a duration of 60000 from the open notification and a reported
                        // position of 1500 lead to onProgressChanged(60000, 1500).
                        currentPosition = _bundle!!.getLong(QPlayerNotifyParamKeys.CURRENT_RENDER_PROGRESS.value)
                        /** 播放进度变化转发 */
                        for(_listener in mQPlayerProgressListeners){
                            _listener.onProgressChanged(duration,currentPosition)
                        }
                    }
                    // The flag is set before listeners run, so a listener that reads isBuffering
                    // sees true; the end branch below mirrors this with false.
                    QPlayerNotify.NOTIFY_RENDER_BUFFERRING_START -> {
                        /** 当前播放器进入缓冲状态 */
                        isBuffering = true
                        for(_listener in mQPlayerBufferingListeners){
                            _listener.onBufferingStart()
                        }
                    }
                    QPlayerNotify.NOTIFY_RENDER_BUFFERRING_END -> {
                        isBuffering = false
                        for(_listener in mQPlayerBufferingListeners){
                            _listener.onBufferingEnd()
                        }
                    }
                    // Caches the frame rate before notifying, so listeners and later getter calls
                    // see the same value.
                    QPlayerNotify.NOTIFY_DETECT_FPS -> {
                        fps = _bundle!!.getInt(QPlayerNotifyParamKeys.FPS.value)
                        for(_listener in mQPlayerFPSListeners){
                            _listener.onFPSChanged(fps)
                        }
                    }
                    QPlayerNotify.NOTIFY_DETECT_BITRATE -> {
                        // Cached under the field name as written, then forwarded unchanged.
                        biteRate = _bundle!!.getLong(QPlayerNotifyParamKeys.BITE_RATE.value)
                        for(_listener in mQPlayerBiteRateListeners){
                            _listener.onBiteRateChanged(biteRate)
                        }
                    }
                    QPlayerNotify.NOTIFY_DETECT_DOWNLOADING -> {
                        // The download rate and the buffered position are read from the same
                        // bundle and forwarded as a pair.
                        downloadSpeed = _bundle!!.getLong(QPlayerNotifyParamKeys.DOWNLOAD_BIT.value)
                        bufferPositon = _bundle.getLong(QPlayerNotifyParamKeys.BUFFER_PROGRESS.value)
                        for(_listener in mQPlayerDownloadListeners){
                            _listener.onDownloadChanged(downloadSpeed,bufferPositon)
                        }
                    }
                    // A retry-later report only forwards the target quality. It does not touch
                    // mSwitchingQualities, so getSwitchingQuality is unaffected by it.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_RETRY_LATER -> {
                        // A missing user type becomes an empty string. The URL type int is mapped
                        // through QURLType.valueOf, as in every quality and network branch.
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value,"") ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val newQuality = _bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        for (_listener in mQPlayerQualityListeners) {
                            _listener.onQualitySwitchRetryLater(userType,urlType, newQuality)
                        }
                    }
                    // Records the requested quality with its serial in the pending list before
                    // telling listeners, so getSwitchingQuality called from onQualitySwitchStart
                    // already returns it.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_START -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value,"")
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = _bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = _bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = _bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        mSwitchingQualities.add(QPlayerInnerQuality(
                            QQuality(userType, urlType, newQuality), qualitySerial))
                        for (_listener in mQPlayerQualityListeners) {
                            _listener.onQualitySwitchStart(userType,urlType, newQuality, oldQuality)
                        }
                    }
                    // Video and audio render-quality changes share one branch. The new quality
                    // becomes current for that user type and URL type, the native side is told
                    // through updateCurrentQuality, and pending switches are pruned by serial.
                    QPlayerNotify.NOTIFY_VIDEO_RENDER_QUALITY_CHANGED, QPlayerNotify.NOTIFY_AUDIO_RENDER_QUALITY_CHANGED -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value,"") ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = _bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = _bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = _bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        setCurrentQuality(userType, urlType, newQuality)
                        mQPlayerJNI.updateCurrentQuality(userType, urlType, oldQuality, newQuality)
                        /** 移除序号不大于当前完成序号的切换中清晰度 */
                        val itr = mSwitchingQualities.iterator()
                        while (itr.hasNext()) {
                            // Pruning ignores user type and URL type: every pending entry whose
                            // serial is at or below the completed serial is removed. For example,
                            // pending serials 2, 3 and 5 with completed serial 3 leave only 5.
                            if (itr.next().qualitySerial <= qualitySerial) {
                                itr.remove()
                            }
                        }
                        // Listeners run after both caches change, so calling getCurrentQuality
                        // inside onQualitySwitchComplete returns newQuality.
                        for(_listener in mQPlayerQualityListeners){
                            _listener.onQualitySwitchComplete(userType, urlType, newQuality, oldQuality)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_FAILED -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value) ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = _bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = _bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = _bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        // Only the last pending entry whose serial matches exactly is removed. If
                        // none matches, ArrayList.remove finds nothing and the list stays as it
                        // was; the confirmed quality is not changed.
                        mSwitchingQualities.remove(mSwitchingQualities.findLast{it.qualitySerial == qualitySerial})
                        for(_listener in mQPlayerQualityListeners){
                            _listener.onQualitySwitchFailed(userType, urlType, newQuality, oldQuality)
                        }
                    }
                    // Handled like the failure branch: the matching pending entry is dropped, the
                    // cached current quality is kept, and then listeners are told.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_CANCELED -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value) ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = _bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = _bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = _bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        mSwitchingQualities.remove(mSwitchingQualities.findLast{it.qualitySerial == qualitySerial})
                        for(_listener in mQPlayerQualityListeners){
                            _listener.onQualitySwitchCanceled(userType, urlType, newQuality, oldQuality)
                        }
                    }
                    // Passes the retry count and URL along, with missing strings turned into empty
                    // ones; nothing is cached for reconnects.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_RECONNECT_START -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value) ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val connectRetryTime = _bundle.getInt(QPlayerNotifyParamKeys.CONNECT_RETRY_TIME.value)
                        val url = _bundle.getString(QPlayerNotifyParamKeys.URL.value) ?: ""
                        for (_listener in mQIPlayerNetworkListeners) {
                            _listener.onReconnectStart(userType, urlType, url, connectRetryTime)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_RECONNECT_END -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value) ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val connectRetryTime = _bundle.getInt(QPlayerNotifyParamKeys.CONNECT_RETRY_TIME.value)
                        val url = _bundle.getString(QPlayerNotifyParamKeys.URL.value) ?: ""
                        val errorCode:Int = _bundle.getInt(QPlayerNotifyParamKeys.NETWORK_ERROR.value)
                        // The native error int is mapped to OpenError through valueOf before
                        // dispatch. The reconnect-end and open-error branches read it from the
                        // same key.
                        val errorType: QIPlayerMediaNetworkListener.OpenError = QIPlayerMediaNetworkListener.OpenError.valueOf(errorCode)
                        for (_listener in mQIPlayerNetworkListeners) {
                            _listener.onReconnectEnd(userType, urlType, url, connectRetryTime, errorType)
                        }
                    }
                    // Open errors go to the same network listeners as reconnects but carry no
                    // retry count.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_OPEN_ERROR -> {
                        val userType = _bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value) ?: ""
                        val urlType = QURLType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val url = _bundle.getString(QPlayerNotifyParamKeys.URL.value) ?: ""
                        val errorCode:Int = _bundle.getInt(QPlayerNotifyParamKeys.NETWORK_ERROR.value)
                        val errorType: QIPlayerMediaNetworkListener.OpenError = QIPlayerMediaNetworkListener.OpenError.valueOf(errorCode)
                        for (_listener in mQIPlayerNetworkListeners) {
                            _listener.onOpenFailed(userType, urlType, url, errorType)
                        }
                    }
                    QPlayerNotify.NOTIFY_EVENT_SPEED_CHANGE -> {
                        // Falls back to 1.0 when the key is missing. This local shadows the speed
                        // property, which stays as setSpeed left it.
                        val speed = _bundle!!.getFloat(QPlayerNotifyParamKeys.SPEED.value,1.0F)
                        for (_listener in mQIPlayerSpeedListeners) {
                            _listener.onSpeedChanged(speed)
                        }
                    }
                    QPlayerNotify.NOTIFY_DECODE_VIDEO_DECODE_TYPE -> {
                        val decodeTypeCode = _bundle!!.getInt(QPlayerNotifyParamKeys.DECODE_TYPE.value)
                        // The decode-type int is mapped through QPlayerDecodeType.valueOf. This id
                        // and the next two all go to the video-decode listeners.
                        val decodeType = QPlayerDecodeType.valueOf(decodeTypeCode)
                        for (_listener in mQIPlayerVideoDecodeListeners) {
                            _listener.onVideoDecodeByType(decodeType)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_NOT_SUPPORT_CODEC_FORMAT-> {
                        // The raw codec id int is passed on without mapping.
                        val decodeCodeId = _bundle!!.getInt(QPlayerNotifyParamKeys.CODEC_ID.value)
                        for (_listener in mQIPlayerVideoDecodeListeners) {
                            _listener.notSupportCodecFormat(decodeCodeId)
                        }
                    }
                    QPlayerNotify.NOTIFY_DECODE_VIDEO_ERROR -> {
                        // Bundle.getBoolean yields false when the key is absent, so a missing flag
                        // is reported as no retry.
                        val isRetry = _bundle!!.getBoolean(QPlayerNotifyParamKeys.DECODE_IS_RETRY.value)
                        for (_listener in mQIPlayerVideoDecodeListeners) {
                            _listener.onDecodeFailed(isRetry)
                        }
                    }
                    QPlayerNotify.NOTIFY_EVENT_LOOP_COMMOND_NOT_ALLOW -> {
                        val commandName = _bundle!!.getString(QPlayerNotifyParamKeys.COMMAND_NAME.value) ?: ""
                        // Tells listeners which command was refused and in which state. A missing
                        // state key reads as 0 before it is mapped through QPlayerState.valueOf.
                        val playerState = QPlayerState.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.PLAYER_STATE.value,0))
                        for (_listener in mQIPlayerCommandNotAllowListeners) {
                            _listener.onCommandNotAllow(commandName,playerState)
                        }
                    }
                    QPlayerNotify.NOTIFY_RENDER_TRANSFORMER_NOT_SUPPORT_TRANSFORM_FORMAT -> {
                        // Carries no parameters; listeners only learn that the format was
                        // rejected.
                        for(_listener in mQIPlayerFormatListeners){
                            _listener.onFormatNotSupport()
                        }
                    }
                    QPlayerNotify.NOTIFY_AUTHENTICATION_SUCESS -> {
                        for(_listener in mQIPlayerAuthenticationListeners){
                            _listener.on_authentication_success()
                        }
                    }
                    QPlayerNotify.NOTIFY_AUTHENTICATION_FAILED -> {
                        for(_listener in mQIPlayerAuthenticationListeners){
                            // The error type is read inside the loop, once per listener, and each
                            // read gives the same value. With no listeners registered, the bundle
                            // is never read.
                            val type = _bundle!!.getInt(QPlayerNotifyParamKeys.AUTHENTICATION_ERROR_TYPE.value)
                            _listener.on_authentication_failed(QAuthenticationErrorType.valueOf(type))
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_SEI_DATA -> {
                        val seiData = _bundle!!.getByteArray(QPlayerNotifyParamKeys.SEI_DATA.value)
                        // A missing SEI byte array skips dispatch entirely, so listeners only ever
                        // receive non-null data.
                        seiData?.let {
                            for(_listener in mQIPlayerSEIDataListeners){
                                _listener.onSEIData(seiData)
                            }
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_SHOOT_SUCCESS -> {
                        val imageData = _bundle!!.getByteArray(QPlayerNotifyParamKeys.SHOOT_VIDEO_IMAGE.value)
                        // Width, height and type are read first, but listeners are called only
                        // when the image bytes are present. The type int is mapped through
                        // ShootVideoType.valueOf.
                        val imageWidth = _bundle.getInt(QPlayerNotifyParamKeys.SHOOT_VIDEO_WIDTH.value)
                        val imageHeight = _bundle.getInt(QPlayerNotifyParamKeys.SHOOT_VIDEO_HEIGHT.value)
                        val imageType = _bundle.getInt(QPlayerNotifyParamKeys.SHOOT_VIDEO_TYPE.value)
                        imageData?.let {
                            for(_listener in mQIPlayerShootVideoListeners){
                                _listener.onShootSuccessful(imageData,imageWidth,imageHeight,
                                    QIPlayerShootVideoListener.ShootVideoType.valueOf(imageType))
                            }
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_SHOOT_FAILED -> {
                        for(_listener in mQIPlayerShootVideoListeners){
                            _listener.onShootFailed()
                        }
                    }
                    QPlayerNotify.NOTIFY_AUDIO_RENDER_MUTE_STATE_CHANGED -> {
                        // Only the value 1 means muted. A 0, any other value or a missing key
                        // clears isMute.
                        isMute = _bundle!!.getInt(QPlayerNotifyParamKeys.MUTE_STATE.value) == 1
                        for(_listener in mQIPlayerAudioListeners){
                            _listener.onMuteChanged(isMute)
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_RENDER_FRAME_SIZE_CHANGED -> {
                        // Both dimensions are cached before notifying, so the getters match what
                        // listeners received.
                        videoWidth = _bundle!!.getInt(QPlayerNotifyParamKeys.VIDEO_WIDTH.value)
                        videoHeight = _bundle.getInt(QPlayerNotifyParamKeys.VIDEO_HEIGHT.value)
                        for(_listener in mQIPlayerVideoFrameSizeChangeListeners){
                            _listener.onVideoFrameSizeChanged(videoWidth,videoHeight)
                        }
                    }
                    // The seek result ids carry no data, and nothing is cached for them.
                    QPlayerNotify.NOTIFY_STATE_SEEKING_FAILED -> {
                        for(_listener in mQIPlayerSeekListeners){
                            _listener.onSeekFailed()
                        }
                    }
                    QPlayerNotify.NOTIFY_STATE_SEEKING_SUCCESS -> {
                        for(_listener in mQIPlayerSeekListeners){
                            _listener.onSeekSuccess()
                        }
                    }
                    QPlayerNotify.NOTIFY_SUBTITLE_RENDER_TEXT_CHANGED -> {
                        /** 当前字幕文本变化 */
                        subtitleText = _bundle!!.getString(QPlayerNotifyParamKeys.SUBTITLE_TEXT.value) ?: ""
                        // Listeners receive the cached text, so subtitleText equals the argument
                        // while the callback runs; the name branch below follows the same order.
                        for(_listener in mQIPlayerSubtitleListeners){
                            _listener.on_subtitle_text_change(subtitleText)
                        }
                    }
                    QPlayerNotify.NOTIFY_SUBTITLE_CHANGED -> {
                        /** 当前字幕改变 */
                        subtitleName = _bundle!!.getString(QPlayerNotifyParamKeys.SUBTITLE_NAME.value) ?: ""
                        for(_listener in mQIPlayerSubtitleListeners){
                            _listener.on_subtitle_name_change(subtitleName)
                        }
                    }
                    QPlayerNotify.NOTIFY_SUBTITLE_CLOSE -> {
                        /** 当前字幕关闭 */
                        for(_listener in mQIPlayerSubtitleListeners){
                            // Open and close only notify; subtitleText and subtitleName keep their
                            // values.
                            _listener.on_subtitle_close()
                        }
                    }
                    QPlayerNotify.NOTIFY_SUBTITLE_OPEN -> {
                        /** 当前字幕打开 */
                        for(_listener in mQIPlayerSubtitleListeners){
                            _listener.on_subtitle_open()
                        }
                    }
                    QPlayerNotify.NOTIFY_SUBTITLE_LOAD_RESULT -> {
                        /** 当前字幕加载 */
                        val subtitle_name = _bundle!!.getString(QPlayerNotifyParamKeys.SUBTITLE_NAME.value) ?: ""
                        // A result of 1 means loaded; any other value, including a missing key
                        // read as 0, is passed as false. The decode-result branch below uses the
                        // same rule.
                        val result = _bundle.getInt(QPlayerNotifyParamKeys.RESULT.value)
                        for(_listener in mQIPlayerSubtitleListeners){
                            _listener.on_subtitle_loaded(subtitle_name,result==1)
                        }
                    }
                    QPlayerNotify.NOTIFY_SUBTITLE_DECODE_RESULT -> {
                        /** 当前字幕解码 */
                        val subtitle_name = _bundle!!.getString(QPlayerNotifyParamKeys.SUBTITLE_NAME.value) ?: ""
                        val result = _bundle.getInt(QPlayerNotifyParamKeys.RESULT.value)
                        for(_listener in mQIPlayerSubtitleListeners){
                            _listener.on_subtitle_decoded(subtitle_name,result==1)
                        }
                    }
                    QPlayerNotify.NOTIFY_AUDIO_RENDER_DATA -> {
                        val sampleRate = _bundle!!.getInt(QPlayerNotifyParamKeys.SAMPLE_RATE.value)
                        // The sample format and channel layout are mapped through their enums
                        // before the data is checked. If the PCM byte array is missing, the return
                        // leaves onNotify without calling any listener.
                        val sampleFormat = QIPlayerAudioDataListener.QSampleFormat.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.SAMPLE_FORMAT.value))
                        val channelNum = _bundle.getInt(QPlayerNotifyParamKeys.CHANNEL_NUM.value)
                        val channelLayout = QIPlayerAudioDataListener.QChannelLayout.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.CHANNEL_LAYOUT.value))
                        val data = _bundle.getByteArray(QPlayerNotifyParamKeys.DATA.value) ?: return
                        for(_listener in mQIPlayerAudioDataListeners){
                            _listener.onAudioData(sampleRate,sampleFormat,channelNum,
                                channelLayout, data)
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_RENDER_DATA -> {
                        val frameWidth = _bundle!!.getInt(QPlayerNotifyParamKeys.VIDEO_WIDTH.value)
                        val frameHeight = _bundle.getInt(QPlayerNotifyParamKeys.VIDEO_HEIGHT.value)
                        val dataType = QIPlayerVideoDataListener.QVideoDataType.valueOf(_bundle.getInt(QPlayerNotifyParamKeys.VIDEO_TYPE.value))
                        // As with audio, a missing frame byte array returns from onNotify before
                        // any listener is called; the video type int is mapped through
                        // QVideoDataType.valueOf.
                        val data = _bundle.getByteArray(QPlayerNotifyParamKeys.DATA.value) ?: return
                        for(_listener in mQIPlayerVideoDataListeners){
                            _listener.onVideoData(frameWidth,frameHeight,
                                dataType, data)
                        }
                    }
                    else -> {

                    }
                }
            }
        })

    }

    /** 播放器的状态变化监听器集合数组*/
    private val mQPlayerProgressListeners = ArrayList<QIPlayerProgressListener>()         /**< 进度监听*/
    /**
     * Each list is a plain ArrayList. Adding the same listener twice makes it called twice, and a
     * single remove drops one occurrence. The dispatch loops iterate these lists directly, so a
     * listener should not add or remove listeners of its own kind from inside its callback:
     * ArrayList's iterator throws ConcurrentModificationException on such a change during
     * iteration.
     */
    private val mQPlayerBufferingListeners = ArrayList<QIPlayerBufferingListener>()       /**< 缓冲状态监听*/
    private val mQPlayerBiteRateListeners = ArrayList<QIPlayerBiteRateListener>()         /**< 码率监听*/
    private val mQPlayerDownloadListeners = ArrayList<QIPlayerDownloadListener>()         /**< 下载状态监听*/
    private val mQPlayerQualityListeners = ArrayList<QIPlayerQualityListener>()           /**< 切换清晰度监听*/
    private val mQPlayerFPSListeners = ArrayList<QIPlayerFPSListener>()                   /**< 帧率监听*/
    private val mQIPlayerNetworkListeners = ArrayList<QIPlayerMediaNetworkListener>()     /**< 播放网络监听*/
    private val mQIPlayerSpeedListeners = ArrayList<QIPlayerSpeedListener>()              /**< 当前播放速度监听*/
    private val mQIPlayerVideoDecodeListeners = ArrayList<QIPlayerVideoDecodeListener>()  /**< 视频解码相关监听*/
    private val mQIPlayerCommandNotAllowListeners = ArrayList<QIPlayerCommandNotAllowListener>()   /**< 播放器执行转发监听*/
    private val mQIPlayerFormatListeners = ArrayList<QIPlayerFormatListener>()            /**< 播放器格式监听*/
    private val mQIPlayerAuthenticationListeners = ArrayList<QIPlayerAuthenticationListener>() /**< 播放器鉴权监听*/
    private val mQIPlayerSEIDataListeners = ArrayList<QIPlayerSEIDataListener>()               /**< 播放器媒体SEI信息监听*/
    private val mQIPlayerShootVideoListeners = ArrayList<QIPlayerShootVideoListener>()         /**< 播放器视频截图监听*/
    private val mQIPlayerAudioListeners = ArrayList<QIPlayerAudioListener>()                   /**< 播放器音频相关监听*/
    private val mQIPlayerVideoFrameSizeChangeListeners = ArrayList<QIPlayerVideoFrameSizeChangeListener>() /**< 播放器视频帧大小变化监听*/
    private val mQIPlayerSeekListeners = ArrayList<QIPlayerSeekListener>()                                 /**< 播放器Seek相关监听*/
    private val mQIPlayerSubtitleListeners = ArrayList<QIPlayerSubtitleListener>()                         /**< 播放器字幕相关监听*/
    private val mQIPlayerAudioDataListeners = ArrayList<QIPlayerAudioDataListener>()                       /**< 播放器PCM数据相关监听*/
    private val mQIPlayerVideoDataListeners = ArrayList<QIPlayerVideoDataListener>()                       /**< 播放器YUV数据相关监听*/

    /**
     * Each add, remove and removeAll method touches only its own list, without checking for
     * duplicates. removeAll empties only that one list.
     */
    fun addPlayerProgressChangeListener(listener: QIPlayerProgressListener) {
        mQPlayerProgressListeners.add(listener)
    }
    fun removePlayerProgressChangeListener(listener: QIPlayerProgressListener) {
        mQPlayerProgressListeners.remove(listener)
    }
    fun removeAllPlayerProgressChangeListener() {
        mQPlayerProgressListeners.clear()
    }

    fun addPlayerBufferingChangeListener(listener: QIPlayerBufferingListener) {
        mQPlayerBufferingListeners.add(listener)
    }
    fun removePlayerBufferingChangeListener(listener: QIPlayerBufferingListener) {
        mQPlayerBufferingListeners.remove(listener)
    }
    fun removeAllPlayerBufferingChangeListener() {
        mQPlayerBufferingListeners.clear()
    }

    fun addPlayerBiteRateChangeListener(listener: QIPlayerBiteRateListener) {
        mQPlayerBiteRateListeners.add(listener)
    }

    fun removePlayerBiteRateChangeListener(listener: QIPlayerBiteRateListener) {
        mQPlayerBiteRateListeners.remove(listener)
    }

    fun removeAllPlayerBiteRateChangeListener() {
        mQPlayerBiteRateListeners.clear()
    }

    fun addPlayerDownloadChangeListener(listener: QIPlayerDownloadListener) {
        mQPlayerDownloadListeners.add(listener)
    }

    fun removePlayerDownloadChangeListener(listener: QIPlayerDownloadListener) {
        mQPlayerDownloadListeners.remove(listener)
    }

    fun removeAllPlayerDownloadChangeListener() {
        mQPlayerDownloadListeners.clear()
    }

    fun addPlayerFPSChangeListener(listener: QIPlayerFPSListener) {
        mQPlayerFPSListeners.add(listener)
    }

    fun removePlayerFPSChangeListener(listener: QIPlayerFPSListener) {
        mQPlayerFPSListeners.remove(listener)
    }

    fun removeAllPlayerFPSChangeListener() {
        mQPlayerFPSListeners.clear()
    }

    /**
     * Quality listeners receive the start, retry-later, complete, failed and canceled callbacks
     * from the notify handler.
     */
    fun addPlayerQualityListener(listener: QIPlayerQualityListener) {
        mQPlayerQualityListeners.add(listener)
    }
    fun removePlayerQualityListener(listener: QIPlayerQualityListener) {
        mQPlayerQualityListeners.remove(listener)
    }
    fun removeAllPlayerQualityListener() {
        mQPlayerQualityListeners.clear()
    }

    /**
     * Network listeners receive the reconnect-start, reconnect-end and open-failed callbacks.
     */
    fun addPlayerMediaNetworkListener(listener: QIPlayerMediaNetworkListener) {
        mQIPlayerNetworkListeners.add(listener)
    }
    fun removePlayerMediaNetworkListener(listener: QIPlayerMediaNetworkListener) {
        mQIPlayerNetworkListeners.remove(listener)
    }
    fun removeAllPlayerMediaNetworkListener() {
        mQIPlayerNetworkListeners.clear()
    }

    fun addPlayerSpeedChangeListener(listener: QIPlayerSpeedListener) {
        mQIPlayerSpeedListeners.add(listener)
    }
    fun removePlayerSpeedChangeListener(listener: QIPlayerSpeedListener) {
        mQIPlayerSpeedListeners.remove(listener)
    }
    fun removeAllPlayerSpeedChangeListener() {
        mQIPlayerSpeedListeners.clear()
    }

    /**
     * Listeners added here receive the decode-type, unsupported-codec and decode-failure
     * callbacks.
     */
    fun addPlayerVideoDecodeTypeListener(listener: QIPlayerVideoDecodeListener) {
        mQIPlayerVideoDecodeListeners.add(listener)
    }
    fun removePlayerVideoDecodeTypeListener(listener: QIPlayerVideoDecodeListener) {
        mQIPlayerVideoDecodeListeners.remove(listener)
    }
    fun removeAllPlayerVideoDecodeTypeListener() {
        mQIPlayerVideoDecodeListeners.clear()
    }

    fun addPlayerCommandNotAllowListener(listener: QIPlayerCommandNotAllowListener) {
        mQIPlayerCommandNotAllowListeners.add(listener)
    }

    fun removePlayerCommandNotAllowListener(listener: QIPlayerCommandNotAllowListener) {
        mQIPlayerCommandNotAllowListeners.remove(listener)
    }

    fun removeAllPlayerCommandNotAllowListener() {
        mQIPlayerCommandNotAllowListeners.clear()
    }

    fun addPlayerFormatListener(listener: QIPlayerFormatListener) {
        mQIPlayerFormatListeners.add(listener)
    }

    fun removePlayerFormatListener(listener: QIPlayerFormatListener) {
        mQIPlayerFormatListeners.remove(listener)
    }

    fun removeAllPlayerFormatListeners() {
        mQIPlayerFormatListeners.clear()
    }

    fun addPlayerAuthenticationListener(listener: QIPlayerAuthenticationListener) {
        mQIPlayerAuthenticationListeners.add(listener)
    }

    fun removePlayerAuthenticationListener(listener: QIPlayerAuthenticationListener) {
        mQIPlayerAuthenticationListeners.remove(listener)
    }

    fun removeAllPlayerAuthentications() {
        mQIPlayerAuthenticationListeners.clear()
    }

    fun addPlayerSEIDataListener(listener: QIPlayerSEIDataListener) {
        mQIPlayerSEIDataListeners.add(listener)
    }

    fun removePlayerSEIDataListener(listener: QIPlayerSEIDataListener) {
        mQIPlayerSEIDataListeners.remove(listener)
    }

    fun removeAllPlayerSEIDataListeners() {
        mQIPlayerSEIDataListeners.clear()
    }

    fun addPlayerShootVideoListener(listener: QIPlayerShootVideoListener) {
        mQIPlayerShootVideoListeners.add(listener)
    }

    fun removePlayerShootVideoListener(listener: QIPlayerShootVideoListener) {
        mQIPlayerShootVideoListeners.remove(listener)
    }

    fun removeAllPlayerShootVideoListeners() {
        mQIPlayerShootVideoListeners.clear()
    }

    /**
     * Audio listeners receive the mute-change callback from the notify handler.
     */
    fun addPlayerAudioListener(listener: QIPlayerAudioListener) {
        mQIPlayerAudioListeners.add(listener)
    }

    fun removePlayerAudioListener(listener: QIPlayerAudioListener) {
        mQIPlayerAudioListeners.remove(listener)
    }

    fun removeAllPlayerAudioListeners() {
        mQIPlayerAudioListeners.clear()
    }

    fun addPlayerVideoFrameSizeChangeListener(listener: QIPlayerVideoFrameSizeChangeListener){
        mQIPlayerVideoFrameSizeChangeListeners.add(listener)
    }

    fun removePlayerVideoFrameSizeChangeListener(listener: QIPlayerVideoFrameSizeChangeListener){
        mQIPlayerVideoFrameSizeChangeListeners.remove(listener)
    }

    fun removeAllPlayerVideoFrameSizeChangeListeners() {
        mQIPlayerVideoFrameSizeChangeListeners.clear()
    }

    fun addPlayerSeekListener(listener: QIPlayerSeekListener) {
        mQIPlayerSeekListeners.add(listener)
    }

    fun removePlayerSeekListener(listener: QIPlayerSeekListener) {
        mQIPlayerSeekListeners.remove(listener)
    }

    fun removeAllPlayerSeekListeners() {
        mQIPlayerSeekListeners.clear()
    }

    /**
     * Subtitle listeners receive the text, name, open, close, load-result and decode-result
     * callbacks.
     */
    fun addPlayerSubtitleListener(listener: QIPlayerSubtitleListener) {
        mQIPlayerSubtitleListeners.add(listener)
    }

    fun removePlayerSubtitleListener(listener: QIPlayerSubtitleListener) {
        mQIPlayerSubtitleListeners.remove(listener)
    }

    fun removeAllPlayerSubtitleListeners() {
        mQIPlayerSubtitleListeners.clear()
    }

    /**
     * PCM listeners are called only for audio-data notifications that carry a byte array.
     */
    fun addPlayerAudioDataListener(listener: QIPlayerAudioDataListener) {
        mQIPlayerAudioDataListeners.add(listener)
    }

    fun removePlayerAudioDataListener(listener: QIPlayerAudioDataListener) {
        mQIPlayerAudioDataListeners.remove(listener)
    }

    fun removeAllPlayerAudioDataListeners() {
        mQIPlayerAudioDataListeners.clear()
    }

    fun addPlayerVideoDataListener(listener: QIPlayerVideoDataListener) {
        mQIPlayerVideoDataListeners.add(listener)
    }

    fun removePlayerVideoDataListener(listener: QIPlayerVideoDataListener) {
        mQIPlayerVideoDataListeners.remove(listener)
    }

    fun removeAllPlayerVideoDataListeners() {
        mQIPlayerVideoDataListeners.clear()
    }

    /** 播放器清晰度管理器内部对象 */
    private val mCurrentQualities = HashMap<String, HashMap<QURLType, Int>>()
    /**
     * Pending switches, in the order their start notifications arrived. An entry leaves when a
     * render-quality change with an equal or higher serial arrives, or when a failure or cancel
     * names its exact serial.
     */
    private val mSwitchingQualities = ArrayList<QPlayerInnerQuality>()

    /** 清空当前的清晰度缓存 */
    private fun clearCurrentQualities() {
        // Only the confirmed-quality map is emptied; pending switches are kept.
        mCurrentQualities.clear()
    }

    /**
     * Keeps a nested map keyed first by user type, then by URL type. The inner map is created with
     * the first quality for a user type, and a later quality for the same pair overwrites the
     * earlier one.
     */
    private fun setCurrentQuality(userType: String, urlType: QURLType, quality: Int) {
        if (!mCurrentQualities.containsKey(userType)) {
            mCurrentQualities[userType] = HashMap()
        }
        mCurrentQualities[userType]?.set(urlType, quality)
    }

    /**
     * Reads the confirmed quality. If either the user type or the URL type has no entry, for
     * example right after a prepare cleared the map, it returns INVALID_QUALITY_ID (-1).
     */
    fun getCurrentQuality(userType: String, urlType: QURLType): Int {
        return mCurrentQualities[userType]?.get(urlType)?:
            INVALID_QUALITY_ID
    }

    /**
     * Among pending switches for this user type and URL type, picks the one with the highest
     * serial; on equal serials the first one found wins because the comparison is strict. For
     * example, pending (A, T, 720, serial 3) and (A, T, 1080, serial 5) give 1080. With nothing
     * pending it returns INVALID_QUALITY_ID.
     */
    fun getSwitchingQuality(userType: String, urlType: QURLType): Int {
        var targetSwitching: QPlayerInnerQuality? = null
        for (_switching in mSwitchingQualities.iterator()) {
            if (_switching.quality.userType == userType && _switching.quality.urlType == urlType) {
                if (targetSwitching == null) {
                    targetSwitching = _switching
                } else {
                    if (targetSwitching.qualitySerial < _switching.qualitySerial) {
                        targetSwitching = _switching
                    }
                }
            }
        }
        return targetSwitching?.quality?.quality ?: INVALID_QUALITY_ID
    }

    /** 继承自基础播放器接口*/
    override fun init(context: Context): Boolean {
        // This and the following control methods forward to mQPlayerJNI and return its result.
        // Apart from setSpeed, none of them writes the cached fields, which change only through
        // notifications.
        return mQPlayerJNI.init(context)
    }

    override fun playMediaItem(mediaItem: QMediaItemContext): Boolean {
        return mQPlayerJNI.playMediaItem(mediaItem)
    }

    override fun playMediaModel(mediaModel: QMediaModel, playPosition: Long): Boolean {
        return mQPlayerJNI.playMediaModel(mediaModel, playPosition)
    }

    override fun release(): Boolean {
        // Only forwards; the listener lists and quality caches held here are not cleared by this
        // call.
        return mQPlayerJNI.release()
    }

    override fun seek(_time: Long): Boolean {
        return mQPlayerJNI.seek(_time)
    }

    override fun pauseRender(): Boolean {
        return mQPlayerJNI.pauseRender()
    }

    override fun resumeRender(): Boolean {
        return mQPlayerJNI.resumeRender()
    }

    override fun stop(): Boolean {
        return mQPlayerJNI.stop()
    }

    /** 继承自监听器集合接口QIPlayerStateChangeListenerCollection*/
    override fun addPlayerStateChangeListener(listener: QIPlayerStateChangeListener) {
        // State listeners are handed to mQPlayerJNI and are not kept in a list of this class. The
        // inner listener installed in init is set through its own property.
        mQPlayerJNI.addPlayerStateChangeListener(listener)
    }
    override fun removePlayerStateChangeListener(listener: QIPlayerStateChangeListener) {
        mQPlayerJNI.removePlayerStateChangeListener(listener)
    }
    override fun removeAllPlayerStateChangeListener() {
        mQPlayerJNI.removeAllPlayerStateChangeListener()
    }

    /**继承自播放器清晰度相关接口 */
    override fun switchQuality(userType: String, urlType: QURLType, quality: Int, isToastNetChanged:Boolean):Boolean{
        /** 目标清晰度与当前清晰度相同时不切换 */
        val currentQuality = mCurrentQualities[userType]?.get(urlType)
        // currentQuality is null when nothing is confirmed for the pair, and null never equals an
        // Int, so the request goes through. Only the confirmed quality is compared, not pending
        // switches. For example, current 720 and a request for 720 returns false without a native
        // call.
        if (currentQuality == quality) {
            return false
        }
        return mQPlayerJNI.switchQuality(userType, urlType, quality, isToastNetChanged)
    }

    /**继承自播放器音频相关接口*/
    override fun setMute(mute: Boolean) :Boolean{
        // isMute is not set here; it follows the later mute-state notification.
        return mQPlayerJNI.setMute(mute)
    }

    /**继承自播放器速度相关接口**/
    override fun setSpeed(_speed: Float): Boolean {
        // The cached speed is written before the native call and whatever it returns, so after a
        // false result it can differ from the speed the player actually uses.
        speed = _speed
        return mQPlayerJNI.setSpeed(_speed)
    }

    /**继承自播放器videoDecoder解码相关接口*/
    override fun setDecodeType(type: QPlayerSetting.QPlayerDecoder):Boolean{
        return mQPlayerJNI.setDecodeType(type)
    }

    /**继承自播放器videoSeek相关接口*/
    override fun setSeekMode(mode: QPlayerSetting.QPlayerSeek):Boolean{
        return mQPlayerJNI.setSeekMode(mode)
    }

    override fun setStartAction(action: QPlayerSetting.QPlayerStart):Boolean{
        return mQPlayerJNI.setStartAction(action)
    }

    override fun setLogLevel(level: QLogLevel):Boolean{
        return mQPlayerJNI.setLogLevel(level)
    }

    /**继承自播放器鉴权相关接口*/
    override fun forceAuthenticationFromNetwork():Boolean{
        return mQPlayerJNI.forceAuthenticationFromNetwork()
    }

    /**继承自SEI开关操作相关接口*/
    override fun setSEIEnable(isEnable: Boolean):Boolean{
        return mQPlayerJNI.setSEIEnable(isEnable)
    }

    override fun setVideoDataCallbackEnable(isEnable: Boolean): Boolean {
        return mQPlayerJNI.setVideoDataCallbackEnable(isEnable)
    }

    override fun setVideoDataCallbackType(type: QVideoDataCallbackType): Boolean {
        return mQPlayerJNI.setVideoDataCallbackType(type)
    }

    /**继承自播放器截图相关接口*/
    override fun shootVideo():Boolean{
        // The image itself is delivered through the shoot-success and shoot-failed branches of the
        // notify handler; this returns only the native call's result.
        return mQPlayerJNI.shootVideo()
    }

    /** 继承自字幕相关接口 */
    override fun setSubtitleEnable(isEnable: Boolean) :Boolean{
        return mQPlayerJNI.setSubtitleEnable(isEnable)
    }
    override fun setSubtitle(subtitleName: String) :Boolean{
        // subtitleName is not set here; it changes when the subtitle-changed notification arrives.
        return mQPlayerJNI.setSubtitle(subtitleName)
    }

    /** 继承自PCM数据接收相关接口 */
    override fun setAudioDataCallbackEnable(isEnable: Boolean): Boolean {
        // PCM frames reach listeners through the audio-data branch of the notify handler, which
        // skips notifications without a data array.
        return mQPlayerJNI.setAudioDataCallbackEnable(isEnable)
    }

}
