/*
 * Waits 500 ms, then sets the pager to the index carried by a ScrollToIndex effect; any other
 * effect type throws ClassCastException at the cast.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.contract.VideoDetailEffect
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.delay

suspend fun scrollToIndexAfterDelay(
    pagerState: ComposePagerState,
    effect: VideoDetailEffect
) {
    delay(500)
    pagerState.setPageIndex((effect as VideoDetailEffect.ScrollToIndex).index)
}
