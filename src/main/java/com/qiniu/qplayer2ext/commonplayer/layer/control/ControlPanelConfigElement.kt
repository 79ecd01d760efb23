/*
 * Describes one panel layout variant: the layout resource used for the listed screen types in a
 * single display orientation.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.control

import androidx.annotation.LayoutRes
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation
import com.qiniu.qplayer2ext.commonplayer.screen.ScreenType

class ControlPanelConfigElement(
    @LayoutRes val layoutRes: Int,
    val screenTypes: ArrayList<ScreenType>,
    val displayOrientation: DisplayOrientation
)
