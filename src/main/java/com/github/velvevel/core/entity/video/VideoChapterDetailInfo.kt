package com.github.velvevel.core.entity.video

/** One episode of a video, as the signed-in user sees it (like, collect, lock). */
data class VideoChapterDetailInfo(
    val id: String = "",
    val videoId: String = "",
    val name: String = "",
    val index: Int = 0,
    val url: VideoUrlInfo? = null,
    val isLike: Boolean = false,
    val likeNum: Long = 0,
    val isCollect: Boolean = false,
    val isLock: Boolean = false,
    val needDiamond: Double = 0.0,
)
