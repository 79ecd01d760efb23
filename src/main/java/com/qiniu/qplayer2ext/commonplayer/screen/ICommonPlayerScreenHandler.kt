/*
 * Contract for reading and switching the player's screen type and for registering listeners.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

interface ICommonPlayerScreenHandler {
    fun addScreenChangedListener(listener: ICommonPlayerScreenChangedListener)

    fun getCurrentScreenType(): ScreenType

    fun removeScreenChangedListener(listener: ICommonPlayerScreenChangedListener)

    fun switchScreenType(screenType: ScreenType)
}
