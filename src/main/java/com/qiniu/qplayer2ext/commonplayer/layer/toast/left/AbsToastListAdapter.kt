/*
 * Keeps the toasts in insertion order and reports each add or remove to RecyclerView with a
 * single-item notify, so only that row changes; clear resets the whole list.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast.left

import androidx.recyclerview.widget.RecyclerView
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToast

/**
 * The toasts on screen, oldest first; the subclass makes the holder for each kind.
 */
abstract class AbsToastListAdapter : RecyclerView.Adapter<AbsToastViewHolder>() {
    protected val mToasts = ArrayList<PlayerToast>()

    fun addToast(toast: PlayerToast) {
        mToasts.add(toast)
        notifyItemInserted(mToasts.size - 1)
    }

    fun removeToast(toast: PlayerToast) {
        val index = mToasts.indexOf(toast)
        // A toast that is already gone, as after clear or an earlier removal, is ignored, so a
        // delayed removal that runs late has no effect.
        if (index < 0) return
        mToasts.removeAt(index)
        notifyItemRemoved(index)
    }

    fun clear() {
        mToasts.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = mToasts.size

    /**
     * The toast's TYPE_* value doubles as the view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = mToasts[position].toastType

    override fun onBindViewHolder(holder: AbsToastViewHolder, position: Int) {
        holder.bindPlayerToast(mToasts[position], this)
    }
}
