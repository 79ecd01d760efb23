package com.qiniu.qplayer2ext.commonplayer.data

/**
 * The videos in play order, each with its playables. Changed only through updateDataSource, which
 * then tells the update listener (the video switcher).
 */
class CommonPlayerDataSource<P : CommonPlayableParams, V : CommonVideoParams> {
    private val mVideos = LinkedHashMap<V, List<P>>()
    private var mUpdateListener: DataSourceUpdateListener? = null

    fun getVideoParams(videoId: Long): V? = mVideos.keys.find { it.id == videoId }

    fun getPlayableParams(videoId: Long, index: Int): P? = getVideoParams(videoId)?.let { mVideos[it]?.getOrNull(index) }

    fun getPlayableParamsCount(videoParams: V): Int = mVideos[videoParams]?.size ?: 0

    fun getFirstVideoParams(): V? = mVideos.keys.firstOrNull()

    fun getNextVideoParamsById(videoId: Long): V? {
        val videos = mVideos.keys.toList()
        val index = videos.indexOfFirst { it.id == videoId }
        return if (index < 0) null else videos.getOrNull(index + 1)
    }

    fun setDataSourceUpdateListener(listener: DataSourceUpdateListener) {
        mUpdateListener = listener
    }

    fun updateDataSource(updater: CommonPlayableParamsUpdater<P, V>) {
        updater.update(mVideos)
        mUpdateListener?.onUpdate()
    }

    interface DataSourceUpdateListener {
        fun onUpdate()
    }

    /**
     * Edits the videos (in play order) and their playables in place.
     */
    fun interface CommonPlayableParamsUpdater<P : CommonPlayableParams, V : CommonVideoParams> {
        fun update(videos: LinkedHashMap<V, List<P>>)
    }
}
