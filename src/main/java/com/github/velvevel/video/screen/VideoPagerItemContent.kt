/*
 * Renders one feed page. A list item that is a video becomes a VideoItem; any other item becomes a
 * native ad view whose load and error callbacks report to the global view model.
 */
package com.github.velvevel.video.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.video.screen.contract.VideoState
import com.github.velvevel.video.screen.vm.VideoVM
import com.lt.compose_views.compose_pager.ComposePagerScope
import com.lt.compose_views.compose_pager.ComposePagerState
import com.valentinilk.shimmer.Shimmer

@Composable
internal fun ComposePagerScope.VideoPagerItemContent(
    pagerState: ComposePagerState,
    vm: VideoVM,
    outerNavigator: OuterDestinationsNavigator,
    tabPagerState: PagerState,
    activity: ComponentActivity,
    shimmerInstance: Shimmer,
    vmState: State<VideoState>
) {
    // index comes from the pager scope; list[index] throws when it is out of range, and the page
    // count equals the list size.
    if (vmState.value.list[index].isVideo()) {
        // isCurrentTab becomes true only once the tab pager has settled on page 2.
        VideoItem(
            index,
            pagerState,
            vmState.value.list[index],
            vmState.value.clearScreen,
            needShowGetCoinTips = vmState.value.showPlayVideoGetCoinTips,
            vm,
            outerNavigator.navigator,
            isCurrentTab = tabPagerState.settledPage == 2
        )
    } else {
        val adType = vmState.value.list[index].adType
        // Callbacks are remembered per adType and passed adType as their station, so recomposition
        // reuses them and a new adType makes new ones.
        NativeAdView(
            activity = activity,
            adType = adType,
            shimmerInstance = shimmerInstance,
            loadedAsk = remember(adType) { NativeAdLoadedAsk(adType) },
            errorAsk = remember(adType) { NativeAdErrorAsk(adType) }
        )
    }
}
