/*
 * Adds each layer's view to the wrapped container at a caller-chosen child index, and removes it
 * again by the same view.
 */
package com.qiniu.qplayer2ext.commonplayer.layer

import android.view.ViewGroup

class PlayerRootLayer(
    private val mContainer: ViewGroup
) {

    fun addLayer(layer: IPlayerLayer, index: Int) {
        val view = layer.getView()
        mContainer.addView(view, index)
    }

    fun removeLayer(layer: IPlayerLayer) {
        mContainer.removeView(layer.getView())
    }
}
