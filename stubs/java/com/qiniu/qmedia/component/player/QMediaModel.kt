// Stand-in for the Qiniu QPlayer2 SDK's media model types (no registry serves the SDK): a model keeps the streams it was built with.
package com.qiniu.qmedia.component.player

class QStreamElement(val userType: String, val urlType: QURLType, val quality: Int, val url: String, val isDefault: Boolean)

class QMediaModel(val streamElements: List<QStreamElement>, val isLive: Boolean)

class QMediaItemContext(val mediaModel: QMediaModel)

class QMediaModelBuilder {
    private val streamElements = ArrayList<QStreamElement>()

    fun addStreamElement(userType: String, urlType: QURLType, quality: Int, url: String, isDefault: Boolean): QMediaModelBuilder {
        streamElements.add(QStreamElement(userType, urlType, quality, url, isDefault))
        return this
    }

    fun build(isLive: Boolean) = QMediaModel(streamElements.toList(), isLive)
}
