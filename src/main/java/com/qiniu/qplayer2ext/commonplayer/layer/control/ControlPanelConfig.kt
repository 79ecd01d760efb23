/*
 * Names a control panel and holds the layout variants it can show.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.control

data class ControlPanelConfig(
    val name: String,
    val elements: List<ControlPanelConfigElement>
)
