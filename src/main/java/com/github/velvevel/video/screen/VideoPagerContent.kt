package com.github.velvevel.video.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.video.screen.contract.VideoState
import com.github.velvevel.video.screen.vm.VideoVM
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerState
import com.valentinilk.shimmer.Shimmer

@Composable
private fun VideoPagerContent(
    pagerState: ComposePagerState,
    vmState: State<VideoState>,
    vm: VideoVM,
    outerNavigator: OuterDestinationsNavigator,
    tabPagerState: PagerState,
    activity: ComponentActivity,
    shimmerInstance: Shimmer
) {
    // The page count tracks the list size, so each page index maps to one list entry, and appended
    // items add pages.
    ComposePager(
        count = vmState.value.list.size,
        state = pagerState,
        orientation = Orientation.Vertical
    ) {
        // The State itself is passed, not its value, so each item reads the latest list when it
        // recomposes.
        VideoPagerItemContent(
            pagerState,
            vm,
            outerNavigator,
            tabPagerState,
            activity,
            shimmerInstance,
            vmState
        )
    }
}
