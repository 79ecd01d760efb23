package com.qiniu.qplayer2ext.commonplayer.external

import android.os.Bundle
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams

/**
 * What a screen may ask of the player's video switcher: play the video of this id from the data
 * source. Returns false when the data source has no such video or it has no playable.
 */
interface ICommonPlayerOutVideoSwitcher<P : CommonPlayableParams> {
    fun switchVideo(videoId: Long, videoParamsBundle: Bundle?): Boolean
}
