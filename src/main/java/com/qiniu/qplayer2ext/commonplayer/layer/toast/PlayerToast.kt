package com.qiniu.qplayer2ext.commonplayer.layer.toast

import android.os.Bundle
import android.view.View

/**
 * One message of the toast list: its kind (TYPE_*), how long it stays in ms (0: until closed) and
 * its extras (PlayerToastConfig.EXTRA_TITLE, "extra_action_text", "extra_need_close").
 */
class PlayerToast(val toastType: Int, val duration: Long, private val mExtras: Bundle = Bundle()) {
    var clickListener: MessageClickListener? = null
    var customView: View? = null

    fun getExtraString(key: String): String? = mExtras.getString(key)

    fun getExtraBooleanValue(key: String, defaultValue: Boolean) = mExtras.getBoolean(key, defaultValue)

    interface MessageClickListener {
        fun onAction(clickId: Int)

        fun onDismiss()

        companion object {
            const val CLICK_ID1 = 1
        }
    }

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_ACTION = 1
        const val TYPE_CUSTOM = 2
    }
}
