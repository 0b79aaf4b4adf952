/*
 * For each selected feed index, asks VideoVM for more items when the index equals list size minus
 * 3 and hasMore is set. It then reports the item at that index to MainTabVM.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.State
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.video.screen.contract.VideoState
import com.github.velvevel.video.screen.vm.VideoVM
import kotlinx.coroutines.flow.FlowCollector

internal class VideoLoadMoreCollector(
    private val vm: VideoVM,
    private val mainTabVM: MainTabVM,
    private val vmState: State<VideoState>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Start loading the next page when the third-to-last item is reached
        if (value == vmState.value.list.size - 3 && vmState.value.hasMore) {
            vm.loadMore(false)
        }
        // For an index with no item, such as 12 in a 10-item list, canOpenDetail becomes false and
        // the current video is left as it was.
        vmState.value.list.getOrNull(value)?.let {
            mainTabVM.setCurrentHomeVideoId(
                it.id,
                it.chapter?.id
            )
            mainTabVM.setCanOpenDetail(it.isVideo())
        } ?: mainTabVM.setCanOpenDetail(false)
    }
}
