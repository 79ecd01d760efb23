/*
 * Shows player toasts as a list anchored to the bottom left of a frame. addToast appends to the
 * adapter and, for a positive duration, posts the toast's removal on the root view after that many
 * milliseconds. refreshToast sets visibility and padding from the screen type and orientation, and
 * release empties the list.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qiniu.qplayer2ext.common.measure.DpUtils
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation
import com.qiniu.qplayer2ext.commonplayer.layer.IPlayerLayer
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastListAdapter
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.AbsToastViewHolder
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.viewholder.ActionMessageVH
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.viewholder.CustomMessageVH
import com.qiniu.qplayer2ext.commonplayer.layer.toast.left.viewholder.NormalMessageVH
import com.qiniu.qplayer2ext.commonplayer.screen.ScreenType

/**
 * The toast list at the player's bottom left. A toast with a duration leaves by itself after it;
 * the list keeps further from the edges in full screen and hides when there is no screen type.
 */
class PlayerToastContainer(context: Context) : IPlayerLayer {
    private val mAdapter = object : AbsToastListAdapter() {
        // The view type is the toast's toastType, which the adapter returns from getItemViewType;
        // an unknown type falls back to the normal holder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsToastViewHolder = when (viewType) {
            PlayerToast.TYPE_ACTION -> ActionMessageVH.create(parent)
            PlayerToast.TYPE_CUSTOM -> CustomMessageVH.create(parent)
            else -> NormalMessageVH.create(parent)
        }
    }

    private val mList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
    }

    private val mRoot = FrameLayout(context).apply {
        addView(mList, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.BOTTOM))
    }

    override fun getView(): View = mRoot

    fun addToast(toast: PlayerToast) {
        mAdapter.addToast(toast)
        // A zero or negative duration posts nothing, so the toast stays until the list is cleared.
        // The removal finds the toast by lookup when it runs, so earlier removals shifting
        // positions do not matter.
        if (toast.duration > 0) mRoot.postDelayed({ mAdapter.removeToast(toast) }, toast.duration)
    }

    fun refreshToast(screenType: ScreenType, displayOrientation: DisplayOrientation) {
        mRoot.visibility = if (screenType == ScreenType.NONE) View.GONE else View.VISIBLE
        // Only full screen in landscape gets 48; full screen in portrait and half screen get 12,
        // both passed through DpUtils.dpToPx and applied to all four sides.
        val padding = DpUtils.dpToPx(if (screenType == ScreenType.FULL_SCREEN && displayOrientation == DisplayOrientation.LANDSCAPE) 48 else 12)
        mRoot.setPadding(padding, padding, padding, padding)
    }

    /** Removals still pending find nothing to remove. */
    fun release() {
        mAdapter.clear()
    }
}
