package com.qiniu.qplayer2ext.commonplayer.data

/**
 * One video of the data source, found by its id; its playables are the streams played for it.
 */
open class CommonVideoParams(val id: Long)
