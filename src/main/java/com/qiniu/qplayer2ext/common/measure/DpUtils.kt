/*
 * Converts dp to whole pixels by system density: 10dp at density 2.75 gives 28.
 */
package com.qiniu.qplayer2ext.common.measure

import android.content.res.Resources

object DpUtils {
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt() // 加0.5用于四舍五入
    }
}
