package com.qiniu.qplayer2ext.commonplayer

/**
 * The app's own logic handed to the player through the config builder; the player only passes it on.
 */
interface ILogicProvider
