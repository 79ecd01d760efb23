package com.qiniu.qplayer2ext.commonplayer.layer.function

/**
 * flag bit 0x10: the widget is kept when hidden and shown again by its token; bit 0x40: while it
 * shows, the screen should not rotate. forceNewInstance: each show creates a new widget.
 * Singleton: showing it hides the other widgets of the same or a higher function type.
 */
class FunctionWidgetConfig(val flag: Int, val forceNewInstance: Boolean, val launchType: LaunchType) {
    enum class LaunchType {
        Normal,
        Singleton
    }

    class Builder {
        var flag = 0
        var forceNewInstance = false
        var launchType = LaunchType.Normal

        fun build() = FunctionWidgetConfig(flag, forceNewInstance, launchType)
    }
}
