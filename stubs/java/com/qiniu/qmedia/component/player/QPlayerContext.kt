// Stand-in for the Qiniu QPlayer2 SDK's player context and render handler (no registry serves the SDK); nothing is rendered.
package com.qiniu.qmedia.component.player

/** The log and native-library settings have nothing to act on in this stand-in. */
class QPlayerContext(log_level: QLogLevel, log_dir: String, authorId: String, soPath: String?) {
    val playerControlHandler = QPlayerControlHandler(QPlayerJNI())
    val playerRenderHandler = QPlayerRenderHandler()
}

/** Nothing is rendered here, so the settings are accepted and have no effect. */
class QPlayerRenderHandler {
    fun setRenderRatio(ratio: QPlayerSetting.QPlayerRenderRatio) = true

    fun setBlindType(type: QPlayerSetting.QPlayerBlind) = true
}
