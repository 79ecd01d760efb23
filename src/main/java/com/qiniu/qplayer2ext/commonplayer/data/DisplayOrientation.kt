package com.qiniu.qplayer2ext.commonplayer.data

/**
 * Which way the content is meant to be watched; NONE before anything plays.
 */
enum class DisplayOrientation {
    NONE,
    LANDSCAPE,
    VERTICAL
}
