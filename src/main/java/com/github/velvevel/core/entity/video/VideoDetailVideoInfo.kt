/*
 * Basic data for one video. id defaults to videoId when it is not given.
 */
package com.github.velvevel.core.entity.video

data class VideoDetailVideoInfo(
    val videoId: String = "",
    val id: String = videoId,
    val title: String = "",
    val cover: String = "",
    val chapterCount: Int = 0,
)
