package com.qiniu.qplayer2ext.commonplayer.gravitysensor

/**
 * Asked before the screen follows the device into an orientation (an ActivityInfo.SCREEN_ORIENTATION_*).
 */
interface IGravitySensorChecker {
    fun isGravityOrientationEnable(orientation: Int): Boolean
}
