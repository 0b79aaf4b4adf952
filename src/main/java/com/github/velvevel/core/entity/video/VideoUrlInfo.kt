/*
 * Wraps the playable address of one chapter.
 */
package com.github.velvevel.core.entity.video

data class VideoUrlInfo(
    val url: String = "",
)
