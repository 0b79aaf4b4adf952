package com.github.velvevel.video.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.github.velvevel.core.entity.video.VideoTaskInfo

private class DailyWelfareItemContent(
    private val items: List<VideoTaskInfo>,
    private val list: List<VideoTaskInfo>,
    private val onItemClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items' bounds, or this throws IndexOutOfBoundsException.
        val info = items[index]
        val last = index == list.size - 1
        // Keyed on onItemClick and index, so the same click lambda is reused across recompositions
        // until either changes.
        val function = remember(onItemClick, index) {
            { onItemClick(index) }
        }

        DailyWelfareItem(
            last,
            info,
            function
        )
    }
}
