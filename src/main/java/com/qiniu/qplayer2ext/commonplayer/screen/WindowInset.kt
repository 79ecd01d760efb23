/*
 * Mutable holder for four padding values, each starting at zero.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

class WindowInset(
    var leftPadding: Int = 0,
    var topPadding: Int = 0,
    var rightPadding: Int = 0,
    var bottomPadding: Int = 0
)
