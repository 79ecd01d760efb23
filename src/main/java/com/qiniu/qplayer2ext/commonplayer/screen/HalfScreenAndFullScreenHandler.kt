/*
 * Maps a screen type and a video's display orientation to the orientation requested from the
 * Activity. Half screen always asks for portrait. Full screen asks for portrait for vertical video
 * and landscape for landscape video.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import androidx.activity.ComponentActivity
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation

internal class HalfScreenAndFullScreenHandler(private val mActivity: ComponentActivity) {
    fun switchScreen(type: ScreenType, displayOrientation: DisplayOrientation) {
        if (type == ScreenType.HALF_SCREEN) {
            // 半屏模式，请求竖屏
            mActivity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        } else {
            // 全屏
            if (displayOrientation == DisplayOrientation.VERTICAL) {
                // A type that is neither HALF_SCREEN nor FULL_SCREEN gets the reverse orientation
                // here and in the landscape branch.
                if (type == ScreenType.FULL_SCREEN) {
                    // 竖屏全屏
                    mActivity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                } else {
                    // 全屏模式，还要兼容反向。
                    mActivity.requestedOrientation =
                        SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
            } else {
                // A display orientation that is neither VERTICAL nor LANDSCAPE leaves the current
                // request unchanged.
                if (displayOrientation == DisplayOrientation.LANDSCAPE) {
                    if (type == ScreenType.FULL_SCREEN) {
                        // 横屏全屏
                        mActivity.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        // 全屏模式，还要兼容反向。
                        mActivity.requestedOrientation =
                            SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                }
            }
        }
    }
}
