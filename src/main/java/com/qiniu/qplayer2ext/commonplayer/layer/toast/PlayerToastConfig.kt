/*
 * Reads a toast's title from its extras, giving an empty string when none was put.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast

object PlayerToastConfig {
    const val EXTRA_TITLE = "extra_title"

    fun getTitle(toast: PlayerToast): String = toast.getExtraString(EXTRA_TITLE) ?: ""
}
