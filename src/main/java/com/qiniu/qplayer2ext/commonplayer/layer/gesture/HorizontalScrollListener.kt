package com.qiniu.qplayer2ext.commonplayer.layer.gesture

import kotlin.Pair

/**
 * Positions are Pair(x, y) in touch coordinates. The offset sign gives the direction within -1～+1.
 */
interface HorizontalScrollListener {
    /**
     * 手势取消
     */
    fun onCancel()

    /**
     * 手势开始
     */
    fun onScrollStart()

    /**
     * 手势移动
     *
     * @param offsetProgress 偏移进度 -1～+1
     * @param initialPosition 手指起始位置，touch 位置 Pair(x, y)
     */
    fun onScroll(offsetProgress: Float, initialPosition: Pair<Float, Float>)

    /**
     * 手势结束
     *
     * @param offsetProgress 偏移进度 -1～+1
     * @param initialPosition 手指起始位置，touch 位置 Pair(x, y)
     */
    fun onScrollStop(offsetProgress: Float, initialPosition: Pair<Float, Float>)
}
