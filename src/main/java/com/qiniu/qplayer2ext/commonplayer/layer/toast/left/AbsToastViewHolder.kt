/*
 * Base for a toast row holder: each subclass fills its view from one PlayerToast and also receives
 * the adapter showing it.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast.left

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToast

abstract class AbsToastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindPlayerToast(toast: PlayerToast, adapter: AbsToastListAdapter)
}
