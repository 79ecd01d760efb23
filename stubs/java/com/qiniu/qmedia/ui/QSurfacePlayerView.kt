// Stand-in for the Qiniu QPlayer2 SDK's player view (no registry serves the SDK): a black FrameLayout holding a control handler over the stand-in bridge; it draws no video.
package com.qiniu.qmedia.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.qiniu.qmedia.component.player.QPlayerControlHandler
import com.qiniu.qmedia.component.player.QPlayerJNI
import com.qiniu.qmedia.component.player.QPlayerRenderHandler

class QSurfacePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val playerControlHandler = QPlayerControlHandler(QPlayerJNI())
    val playerRenderHandler = QPlayerRenderHandler()

    init {
        setBackgroundColor(Color.BLACK)
    }
}
