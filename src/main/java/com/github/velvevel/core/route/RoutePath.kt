package com.github.velvevel.core.route

import com.ramcosta.composedestinations.generated.video.destinations.VideoDetailScreenDestination

object RoutePath {
    /** The route that opens [videoId] at [videoChapterId] ("" = the first chapter). */
    fun getVideoDetailScreenPath(videoId: String, videoChapterId: String): String =
        VideoDetailScreenDestination(videoId, videoChapterId).route
}
