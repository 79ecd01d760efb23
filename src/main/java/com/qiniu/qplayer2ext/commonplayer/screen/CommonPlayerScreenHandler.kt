/*
 * Tracks whether the player is in half or full screen. It turns each screen switch into an
 * orientation request on the Activity and tells the registered listeners. The last playable params
 * passed to onPlayableParamsChanged decide which orientation is requested and which gravity-sensor
 * orientations are accepted. Until they are set, switchScreenType only stores the type and
 * isGravityOrientationEnable answers false.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation
import com.qiniu.qplayer2ext.commonplayer.gravitysensor.GravitySensorHandler
import com.qiniu.qplayer2ext.commonplayer.gravitysensor.IGravitySensorChecker

/**
 * 屏幕状态管理者
 */
internal class CommonPlayerScreenHandler<T3 : CommonPlayableParams, T4 : CommonVideoParams>(
    private val mActivity: ComponentActivity,
) : IGravitySensorChecker, ICommonPlayerScreenHandler {
    private val mHalfScreenAndFullScreenHandler = HalfScreenAndFullScreenHandler(mActivity)
    /**
     * The gravity sensor handler is given this object, which acts as its IGravitySensorChecker
     * through isGravityOrientationEnable.
     */
    private val mGravitySensorHandler = GravitySensorHandler(this, mActivity, this)

    // 初始状态是半屏
    private var mCurrentScreenType: ScreenType = ScreenType.HALF_SCREEN

    /**
     * Listeners are kept in the order they were added. Adding the same listener twice means it is
     * notified twice, and removeScreenChangedListener drops only the first match.
     */
    private val mScreenChangedListeners = arrayListOf<ICommonPlayerScreenChangedListener>()

    // 当前的播放参数，用来判断展示方向的，主要是横屏模式和竖屏模式。
    private var mCurrentPlayableParams: T3? = null

    /**
     * 监听播放参数展示方向的变更
     */
    internal fun onPlayableParamsChanged(playableParams: T3) {
        mCurrentPlayableParams = playableParams
    }

    override fun addScreenChangedListener(listener: ICommonPlayerScreenChangedListener) {
        mScreenChangedListeners.add(listener)
    }

    override fun getCurrentScreenType(): ScreenType {
        return mCurrentScreenType
    }

    /**
     * Answers false for every orientation, even PORTRAIT, while no playable params are set.
     * Example: a landscape video accepts LANDSCAPE, PORTRAIT and REVERSE_LANDSCAPE but never
     * REVERSE_PORTRAIT. A vertical video accepts REVERSE_PORTRAIT only while the screen type is
     * FULL_SCREEN.
     */
    override fun isGravityOrientationEnable(orientation: Int): Boolean {
        // 用来判断是否响应已经允许的重力感应
        return mCurrentPlayableParams?.let {
            when (orientation) {
                // 手机横向右侧放置
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    it.displayOrientation == DisplayOrientation.LANDSCAPE
                }
                // 正向竖屏始终可以响应
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    true
                }

                // 手机横向左侧可以反向旋转，如果视频是竖屏的不需要。
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                    it.displayOrientation == DisplayOrientation.LANDSCAPE
                }

                // 只有全屏并且视频是竖屏时，才可以响应反向，其余不需要
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                    (mCurrentScreenType == ScreenType.FULL_SCREEN) &&
                            it.displayOrientation == DisplayOrientation.VERTICAL
                }
                else -> false
            }
        } ?: false
    }

    fun removeAllScreenChangedListeners() {
        mScreenChangedListeners.clear()
    }

    override fun removeScreenChangedListener(listener: ICommonPlayerScreenChangedListener) {
        mScreenChangedListeners.remove(listener)
    }

    /**
     * The new type is stored even when there are no playable params, but then no orientation is
     * requested and no listener is told. When params exist, the orientation is requested before
     * the listeners are notified.
     */
    override fun switchScreenType(screenType: ScreenType) {
        mCurrentScreenType = screenType
        mCurrentPlayableParams?.let {
            mHalfScreenAndFullScreenHandler.switchScreen(
                screenType, it.displayOrientation
            )
            mScreenChangedListeners.forEach { listener ->
                listener.onScreenTypeChanged(mCurrentScreenType)
            }
        }
    }
}
