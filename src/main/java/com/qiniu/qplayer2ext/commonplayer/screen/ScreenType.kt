/*
 * The player's display modes; NONE makes the toast layer hide itself.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

enum class ScreenType {
    NONE,
    HALF_SCREEN,
    FULL_SCREEN
}
