/*
 * Shows a toast whose content is a View that the caller supplies. create inflates an empty
 * container layout, and bindPlayerToast puts the toast's customView inside it in place of anything
 * already there.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast.left.viewholder

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.qiniu.qplayer2ext.R
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToast
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastListAdapter
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastViewHolder

class CustomMessageVH(itemView: View) : AbsToastViewHolder(itemView) {

    companion object {

        const val TAG = "CustomMessageVH"

        fun create(parent: ViewGroup): AbsToastViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.toast_message_common_playter_custom, parent, false)
            return CustomMessageVH(view)
        }
    }

    override fun bindPlayerToast(toast: PlayerToast, adapter: AbsToastListAdapter) {
        // With no custom view the item is left unchanged, so it still shows whatever an earlier
        // bind put in it.
        if (toast.customView == null) {
            Log.e(TAG, "customView is null")
            return
        }
        // 用 toast 的自定义 View 替换 itemView 的内容，并让其铺满 itemView
        (itemView as ViewGroup).removeAllViews()
        // The casts need the inflated root to be a ViewGroup. Android's addView also needs
        // customView to have no parent yet.
        toast.customView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (itemView as ViewGroup).addView(toast.customView)
    }
}
