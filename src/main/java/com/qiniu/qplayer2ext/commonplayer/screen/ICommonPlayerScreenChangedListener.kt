/*
 * Callback that receives the new screen type after each switch.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

interface ICommonPlayerScreenChangedListener {
    fun onScreenTypeChanged(screenType: ScreenType)
}
