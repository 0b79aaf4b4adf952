/*
 * Receives a pager's selected indices and acts only on index 0. Then it sets MainTabVM's
 * canOpenDetail to whether the item at the feed pager's current index is a video; a missing item
 * gives false.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.State
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.video.screen.contract.VideoState
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.FlowCollector

internal class VideoFirstPageCollector(
    private val mainTabVM: MainTabVM,
    private val pagerState: ComposePagerState,
    private val vmState: State<VideoState>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 0) {
            mainTabVM.setCanOpenDetail(
                vmState.value.list.getOrNull(pagerState.currSelectIndex)
                    ?.isVideo() == true
            )
        }
    }
}
