package com.qiniu.qplayer2ext.commonplayer.layer.control

/**
 * The layer that shows the control panel picked by panel type, screen type and orientation.
 */
interface IPlayerControlPanelContainer
