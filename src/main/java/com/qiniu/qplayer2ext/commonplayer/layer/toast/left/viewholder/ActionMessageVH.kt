/*
 * Builds and binds the list item for a toast that shows a title, a clickable action label and an
 * optional close icon. create inflates the action layout, and bindPlayerToast fills the views from
 * the toast's title and extras and wires both clicks. Each click first asks the adapter to remove
 * the toast and only then tells the toast's listener.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast.left.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.qiniu.qplayer2ext.R
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToast
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToastConfig
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastListAdapter
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastViewHolder

// 带有操作按钮和可选关闭按钮的提示
class ActionMessageVH private constructor(view: View) : AbsToastViewHolder(view) {
    private val closeImg: ImageView = view.findViewById(R.id.close)!!
    private val titleTv: TextView = view.findViewById(R.id.title)!!
    private val actionTv: TextView = view.findViewById(R.id.action)!!

    override fun bindPlayerToast(toast: PlayerToast, adapter: AbsToastListAdapter) {
        titleTv.text = PlayerToastConfig.getTitle(toast)
        // The label text is read from the toast's "extra_action_text" extra.
        actionTv.text = toast.getExtraString("extra_action_text")
        actionTv.setTextColor(actionTv.context.getColor(R.color.purple_700))

        actionTv.setOnClickListener {
            // Removal happens before the callback and runs even when clickListener is null.
            adapter.removeToast(toast)
            toast.clickListener?.onAction(PlayerToast.MessageClickListener.CLICK_ID1)
        }

        // The close icon is shown by default; a toast must set "extra_need_close" to false to hide
        // it.
        if (toast.getExtraBooleanValue("extra_need_close", true)) {
            closeImg.visibility = View.VISIBLE
            closeImg.setOnClickListener {
                adapter.removeToast(toast)
                toast.clickListener?.onDismiss()
            }
        } else {
            // GONE keeps the hidden icon from taking space in the row.
            closeImg.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup): ActionMessageVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.toast_message_common_player_action, parent, false)
            return ActionMessageVH(view)
        }
    }
}
