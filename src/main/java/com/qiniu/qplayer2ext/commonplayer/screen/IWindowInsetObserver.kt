/*
 * Callback that receives the updated window inset values.
 */
package com.qiniu.qplayer2ext.commonplayer.screen

interface IWindowInsetObserver {
    fun onWindowInsetChanged(windowInset: WindowInset)
}
