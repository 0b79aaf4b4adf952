/*
 * Receives page indices and passes each one to VideoDetailVM.pageChanged only when the current
 * totalList has an item there, so an index of -1 or one past the end is dropped.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.State
import com.github.velvevel.video.screen.contract.VideoDetailState
import com.github.velvevel.video.screen.vm.VideoDetailVM
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDetailPageCollector(
    private val vmState: State<VideoDetailState>,
    private val vm: VideoDetailVM
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        vmState.value.totalList.getOrNull(value)?.let {
            vm.pageChanged(value)
        }
    }
}
