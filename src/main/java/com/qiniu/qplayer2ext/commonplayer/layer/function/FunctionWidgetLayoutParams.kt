package com.qiniu.qplayer2ext.commonplayer.layer.function

import android.graphics.drawable.Drawable

/**
 * Where and how a function widget shows: its size, level (function type), alignment, margins,
 * enter and exit animations (0: the default for the alignment, -1: none) and flag (bit 1: a tap
 * outside closes it, bit 2: its content takes the touches).
 */
class FunctionWidgetLayoutParams(var width: Int, var height: Int) {
    var functionType = FunctionType.NORMAL
    var layoutType = LayoutAlignType.CENTER
    var enterAnim = 0
    var exitAnim = 0
    var flag = 0
    var backgroundDrawable: Drawable? = null
    var leftMargin = 0
    var topMargin = 0
    var rightMargin = 0
    var bottomMargin = 0

    fun different(other: FunctionWidgetLayoutParams?): Boolean {
        return other == null || width != other.width || height != other.height || functionType != other.functionType ||
            layoutType != other.layoutType || enterAnim != other.enterAnim || exitAnim != other.exitAnim || flag != other.flag ||
            backgroundDrawable != other.backgroundDrawable || leftMargin != other.leftMargin || topMargin != other.topMargin ||
            rightMargin != other.rightMargin || bottomMargin != other.bottomMargin
    }

    /** Widgets of a higher type show above those of a lower one. */
    enum class FunctionType(val type: Int) {
        EMBEDDED_VIEW(0),
        NORMAL(1),
        POPUP_WINDOW(2),
        DIALOG(3)
    }

    enum class LayoutAlignType(val align: Int) {
        UNDEFINED(1),
        LEFT(2),
        TOP(4),
        RIGHT(8),
        BOTTOM(16),
        CENTER(32)
    }
}
