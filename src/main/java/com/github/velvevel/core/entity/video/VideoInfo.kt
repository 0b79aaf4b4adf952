package com.github.velvevel.core.entity.video

/**
 * An item of the home feed: a video (with its first or current chapter) or a native ad slot
 * (adType = the ad station that fills it).
 */
data class VideoInfo(
    val id: String = "",
    val title: String = "",
    val cover: String = "",
    val chapter: VideoChapterDetailInfo? = null,
    val adType: Int = 0,
) {
    fun isVideo(): Boolean = adType == 0
}
