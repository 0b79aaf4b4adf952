package com.github.velvevel.core.entity.video

/** A liked chapter, as listed on "my likes". */
data class VideoCollectInfo(
    val videoId: String = "",
    val chapterId: String = "",
    val img: String? = null,
    val likeNum: Long = 0,
    val title: String? = null,
)
