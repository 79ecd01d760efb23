/*
 * Displays a plain text toast. create inflates a layout whose root is itself the TextView, and
 * bindPlayerToast sets the toast's title on it.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast.left.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.qiniu.qplayer2ext.R
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToast
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToastConfig
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastListAdapter
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastViewHolder

class NormalMessageVH private constructor(view: View) : AbsToastViewHolder(view) {
    private val contentTv: TextView

    init {
        // The cast needs the layout's root to be a TextView; any other root throws
        // ClassCastException here.
        this.contentTv = view as TextView
    }

    override fun bindPlayerToast(toast: PlayerToast, adapter: AbsToastListAdapter) {
        contentTv.text = PlayerToastConfig.getTitle(toast)
    }

    companion object {
        fun create(parent: ViewGroup): NormalMessageVH {
            // attachToRoot is false, so the parent only supplies layout params and the view is not
            // added to it here.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.toast_message_common_player_normal, parent, false)

            return NormalMessageVH(view)
        }
    }
}
