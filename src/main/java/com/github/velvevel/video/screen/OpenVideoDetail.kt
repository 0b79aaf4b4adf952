/*
 * Navigates to the video detail screen for one VideoInfo. It passes the video's id and its
 * chapter's id, or an empty string when there is no chapter, along with VideoItemLayerNavOptions.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.core.entity.video.VideoInfo
import com.ramcosta.composedestinations.generated.video.destinations.VideoDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class OpenVideoDetail(
    private val navigator: DestinationsNavigator,
    private val videoInfo: VideoInfo
) : () -> Unit {
    override fun invoke() {
        navigator.navigate(
            VideoDetailScreenDestination(
                videoInfo.id,
                videoInfo.chapter?.id ?: ""
            ),
            false,
            VideoItemLayerNavOptions
        )
    }
}
