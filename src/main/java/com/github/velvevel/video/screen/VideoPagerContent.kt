/*
 * Builds the video home tab as a full-screen horizontal pager with a row of titles drawn over it.
 * Only page 2 holds the vertical feed; pages 0 and 1 are empty. VideoTabScreen collects VideoVM
 * state and MainTabVM effects. Two LaunchedEffects feed the selected-index flows of the feed pager
 * and the outer pager into the collector classes, which keep MainTabVM up to date.
 * VideoPagerContent sizes the feed to the item list and hands each page to VideoPagerItemContent.
 */
package com.github.velvevel.video.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.contract.MainTabEffect
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.core.route.graph.VideoHomePagerState
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_000000
import com.github.velvevel.video.R
import com.github.velvevel.video.screen.contract.VideoState
import com.github.velvevel.video.screen.vm.VideoVM
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerState
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * A vertical pager with one page per item in vmState's list, so the page count follows the list as
 * more items load; each page reads its own index from the pager scope.
 */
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
    ComposePager(
        pageCount = vmState.value.list.size,
        composePagerState = pagerState,
        orientation = Orientation.Vertical
    ) {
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

/** The home tab's pages: 0 and 1 hold nothing yet but their titles, 2 is the video feed. */
private val videoTabTitles = listOf(
    R.string.app_video_tab_recommend,
    R.string.app_video_tab_follow,
    R.string.app_video_tab_feed
)

/**
 * The home tab: its pager (three pages under their titles, starting on the feed, page 2) moved by
 * the user, by a tap on a title or by MainTabVM.setVideoTabIndex; the feed keeps MainTabVM's
 * current video and canOpenDetail up to date.
 */
@Composable
fun VideoTabScreen(
    outerNavigator: OuterDestinationsNavigator,
    videoHomePagerState: VideoHomePagerState,
    tabPagerState: PagerState,
    outerPagerState: ComposePagerState,
    mainTabVM: MainTabVM = localActivity.let { activity ->
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))[MainTabVM::class.java]
    },
    vm: VideoVM = viewModel()
) {
    // Read once here and passed down to every feed page, where NativeAdView takes it.
    val activity = localActivity
    // The value of this State changes with the view model's state and recomposes every reader,
    // including the feed pages.
    val vmState = vm.collectAsState()
    // One shimmer instance shared by every native ad page in the feed.
    val shimmerInstance = rememberShimmer(ShimmerBounds.View)
    // Scope tied to this composition, used to launch title-tap scroll animations; it is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The feed's pager state comes in through VideoHomePagerState rather than being remembered
    // here, and both collectors below read it.
    val feedPagerState = videoHomePagerState.pagerState

    //视频页使用深色底部导航栏
    SideEffect {
        // SideEffect runs after every successful recomposition, so the dark tab style is set again
        // each time this screen recomposes.
        mainTabVM.setTabStyle(true)
    }
    // SelectVideoTab animates the tab pager to the effect's index; index 2, for example, brings
    // back the feed.
    mainTabVM.collectSideEffect { effect ->
        when (effect) {
            is MainTabEffect.SelectVideoTab -> tabPagerState.animateScrollToPage(effect.index)
        }
    }
    // Restarted with every new list, so the current item is judged again once its page is loaded.
    LaunchedEffect(feedPagerState, vmState.value.list) {
        // The flow emits the feed's selected index. VideoLoadMoreCollector uses it to request more
        // items near the end and to update the current video.
        feedPagerState.createCurrSelectIndexFlow()
            .collect(VideoLoadMoreCollector(vm, mainTabVM, vmState))
    }
    // Keyed only on outerPagerState, so a new list does not restart this collection, unlike the
    // feed collection above.
    LaunchedEffect(outerPagerState) {
        outerPagerState.createCurrSelectIndexFlow()
            .collect(VideoFirstPageCollector(mainTabVM, feedPagerState, vmState))
    }

    // Children of a Box are drawn in order, so the title row, which comes after the pager, is
    // drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color_000000)
    ) {
        // Pages other than 2 compose an empty box, so the feed and its collectors' pager exist
        // only while the pager composes page 2.
        HorizontalPager(
            state = tabPagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            if (page == 2) {
                VideoPagerContent(
                    feedPagerState,
                    vmState,
                    vm,
                    outerNavigator,
                    tabPagerState,
                    activity,
                    shimmerInstance
                )
            } else {
                // An empty full-size page, so pages 0 and 1 still fill the screen when swiped to.
                Box(modifier = Modifier.fillMaxSize())
            }
        }
        //顶部分页标题
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each title's list position is its pager page, 0 to 2 in order, and that page is
            // compared with currentPage to pick the selected style.
            videoTabTitles.forEachIndexed { page, title ->
                val selected = tabPagerState.currentPage == page
                // currentPage is the page nearest the snap position, so the highlight can change
                // mid-swipe, whereas the feed items check settledPage.
                Text(
                    text = stringResource(title),
                    modifier = Modifier
                        .noRippleClickable {
                            // animateScrollToPage suspends, so each tap launches it in the
                            // remembered scope.
                            scope.launch { tabPagerState.animateScrollToPage(page) }
                        }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) textColorFFFFFF else textColorFFFFFF.copy(alpha = 0.6f),
                    fontSize = if (selected) 18.sp else 16.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                )
            }
        }
    }
}
