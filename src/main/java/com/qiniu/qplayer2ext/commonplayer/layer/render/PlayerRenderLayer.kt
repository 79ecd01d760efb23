package com.qiniu.qplayer2ext.commonplayer.layer.render

import android.graphics.Color
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.qiniu.qmedia.component.player.QPlayerRenderHandler
import com.qiniu.qplayer2ext.commonplayer.CommonPlayerConfig
import com.qiniu.qplayer2ext.commonplayer.layer.IPlayerLayer

/**
 * The bottom layer: a black frame holding the surface the render handler draws the picture on, a
 * SurfaceView or a TextureView as the config asks.
 */
class PlayerRenderLayer(
    activity: ComponentActivity,
    val renderHandler: QPlayerRenderHandler,
    renderType: CommonPlayerConfig.ScreenRenderType
) : IPlayerLayer {
    private val mRenderView: View = if (renderType == CommonPlayerConfig.ScreenRenderType.TEXTURE_VIEW) TextureView(activity) else SurfaceView(activity)

    private val mContainer = FrameLayout(activity).apply {
        setBackgroundColor(Color.BLACK)
        addView(mRenderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getView(): View = mContainer
}
