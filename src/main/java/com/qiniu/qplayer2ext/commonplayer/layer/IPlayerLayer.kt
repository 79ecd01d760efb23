package com.qiniu.qplayer2ext.commonplayer.layer

import android.view.View

/**
 * One layer of the player's root container; its view is stacked with the others.
 */
interface IPlayerLayer {
    fun getView(): View?

    fun show() {
        getView()?.visibility = View.VISIBLE
    }

    fun hide() {
        getView()?.visibility = View.INVISIBLE
    }

    fun isShow(): Boolean = getView()?.visibility == View.VISIBLE
}
