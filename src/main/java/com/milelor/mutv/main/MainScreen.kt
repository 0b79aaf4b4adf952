/*
 * Shows the app's main screen as a two-page horizontal pager. Page 0 holds the bottom-tab
 * navigation host and page 1 holds a loading-state detail page. MainScreen reads the
 * activity-scoped MainTabVM state, sends incoming deep links to the video detail destination
 * through the outer navigator, and returns Back presses to page 0. MainScreenContent passes the
 * outer navigators and pager states into the tab graph so tab destinations can drive the outer
 * pager. RewardDialog is drawn over the pager while the view model's flag is set, and dismissing
 * it goes through the view model.
 */
package com.milelor.mutv.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.vm.MainTabVM
import com.github.velvevel.core.composables.LifecycleEvent
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.ext.formatDecimal
import com.github.velvevel.core.route.graph.OuterDestinationsNavigator
import com.github.velvevel.core.route.graph.OuterPagerState
import com.github.velvevel.core.route.graph.VideoHomePagerState
import com.github.velvevel.core.route.graph.VideoTabPagerState
import com.github.velvevel.core.ui.theme.color_17181a
import com.github.velvevel.core.ui.theme.color.textColor7291FC
import com.github.velvevel.core.ui.theme.color.textColorEC7161
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_ffe4b8
import com.github.velvevel.core.viewmodel.UiAction
import com.github.velvevel.core.viewmodel.globalViewModel
import com.github.velvevel.mine.R as MineR
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerState
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.video.destinations.VideoDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.milelor.mutv.R
import dev.theolm.rinku.DeepLink
import dev.theolm.rinku.compose.ext.DeepLinkListener
import kotlinx.coroutines.flow.flowOf
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The default vm comes from a ViewModelProvider scoped to the activity. TempVideoDetail uses the
 * same default, so both pages read one MainTabVM instance for that activity.
 */
@Composable
fun MainScreen(
    outerNavController: NavController,
    outNavigator: DestinationsNavigator,
    videoHomePagerState: VideoHomePagerState,
    videoTabPagerState: VideoTabPagerState,
    outerPagerState: OuterPagerState,
    vm: MainTabVM = localActivity.let { activity ->
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))
            .get(MainTabVM::class.java)
    }
) {
    // Holds the most recent link from the listener below, and each new delivery replaces it.
    var deepLink by remember { mutableStateOf<DeepLink?>(null) }

    DeepLinkListener { mainDeepLink ->
        deepLink = mainDeepLink
        // Only the first path segment picks the route. A link with no segments gives null and is
        // ignored, and segments other than "videoDetail" match no branch and do nothing.
        mainDeepLink.pathSegments.firstOrNull()?.let { firstSegment ->
            when (firstSegment) {
                "videoDetail" -> {
                    val videoId = mainDeepLink.parameters["videoId"]
                    // Navigation happens only when videoId is present and non-empty. A missing
                    // chapterId becomes an empty string, so a link carrying only videoId=42 opens
                    // VideoDetailScreenDestination("42", "").
                    if (!videoId.isNullOrEmpty()) {
                        outNavigator.navigate(
                            VideoDetailScreenDestination(
                                videoId,
                                mainDeepLink.parameters.getOrDefault("chapterId", "")
                            )
                        )
                    }
                }
            }
        }
    }

    val state by vm.collectAsState()
    // The tab graph gets its own remembered controller, kept apart from outerNavController, so tab
    // switches do not touch the outer back stack.
    val tabNavController = rememberNavController()
    // This one outer pager state is passed to both pages, so either page can move the pager.
    val pagerState = outerPagerState.pagerState
    val globalState by globalViewModel.collectAsState()

    LifecycleEvent(
        onCreate = {
        },
        onResume = {
        }
    )
    LaunchedEffect(videoTabPagerState.pagerState) {
        flowOf(videoTabPagerState.pagerState.settledPage).collect { settledPage ->

        }
    }

    // The handler is enabled only while page 1 is showing. On page 0, Back falls through to the
    // default handling instead of being consumed here.
    BackHandler(pagerState.currSelectIndex != 0) {
        if (pagerState.currSelectIndex != 0)
            pagerState.setPageIndexWithAnimate(0)
    }

    // User swiping between the two pages is gated by the view model's canOpenDetail flag.
    ComposePager(
        pageCount = 2,
        composePagerState = pagerState,
        userEnable = state.canOpenDetail
    ) {
        // index comes from the pager's page scope, and with pageCount = 2 only 0 and 1 occur.
        when (index) {
            0 -> MainScreenContent(
                outerNavController,
                outNavigator,
                pagerState,
                videoHomePagerState,
                videoTabPagerState.pagerState,
                tabNavController
            )

            1 -> {
                TempVideoDetail(
                    pagerState = pagerState,
                    navigator = outNavigator,
                )
            }
        }
    }
    // Because the dialog is composed after the pager, it appears above it. Dismissal is handed to
    // the view model, which owns showRegisterRewardDialog.
    if (state.showRegisterRewardDialog) {
        RewardDialog(
            reward = state.registerReward,
            onDismiss = vm::hideRegisterRewardDialog
        )
    }
}

/**
 * The box has a fixed 326×418 dp size with the background art filling it. BottomCenter alignment
 * places the content column at the bottom edge of the art.
 */
@Composable
private fun RewardDialog(
    reward: Double,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Box(
            modifier = Modifier.size(width = 326.dp, height = 418.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = com.milelor.mutv.R.drawable.app_bg_reward_dialog),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The height comes from the aspect ratio: 190.84 / 5.072289 ≈ 37.6 dp, which keeps
                // the text image's proportions at any density.
                Image(
                    modifier = Modifier
                        .width(190.84.dp)
                        .aspectRatio(5.072289f),
                    painter = painterResource(
                        id = com.milelor.mutv.R.drawable.app_ic_register_reward_text
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                // Bottom alignment lines the small unit label up with the bottom of the 60 sp
                // amount. The label's 18 dp bottom padding then lifts it off that edge.
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = reward.formatDecimal(),
                        color = textColor7291FC,
                        fontSize = 60.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Modifier order matters here. The first padding is a margin outside the pill,
                    // the background fills what follows, and the second padding spaces the text
                    // inside the pill. RoundedCornerShape(100) means 100 percent corners, so the
                    // ends are fully round.
                    Text(
                        text = "金币",
                        modifier = Modifier
                            .padding(start = 4.dp, bottom = 18.dp)
                            .background(
                                color = color_ffe4b8,
                                shape = RoundedCornerShape(100)
                            )
                            .padding(horizontal = 10.dp, vertical = 2.dp),
                        color = textColorEC7161,
                        fontSize = 13.sp,
                        lineHeight = 14.sp
                    )
                }
                // The button height is 215.64 / 2.525862 ≈ 85.4 dp. A tap anywhere in the box
                // calls the same onDismiss that a tap outside the dialog triggers.
                Box(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .width(215.64.dp)
                        .aspectRatio(2.525862f)
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Image(
                        painter = painterResource(
                            id = R.drawable.app_ic_register_reward_confrim
                        ),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                    // TopCenter alignment plus 24 dp top padding places the label over the upper
                    // part of the button image, not at its centre.
                    Text(
                        text = stringResource(id = MineR.string.mine_confirm),
                        modifier = Modifier.padding(top = 24.dp),
                        color = textColorFFFFFF,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RewardDialogPreview() {
    // The preview uses a fixed reward of 10.0 and an empty dismiss so the layout can be checked
    // without a view model.
    RewardDialog(
        reward = 10.0,
        onDismiss = {
        }
    )
}

/**
 * Fills pager page 1 with a loading page that cannot be refreshed. Its title bar's back action
 * animates the shared outer pager to page 0, which matches what the system Back handler in
 * MainScreen does.
 */
@Composable
fun TempVideoDetail(
    pagerState: ComposePagerState,
    navigator: DestinationsNavigator,
    vm: MainTabVM = localActivity.let { activity ->
        ViewModelProvider(activity, ViewModelFactory(LocalDIContainer.current, activity))
            .get(MainTabVM::class.java)
    }
) {
    val vmState by vm.collectAsState()
    LaunchedEffect(pagerState) {
        pagerState.createCurrSelectIndexFlow().collect { currSelectIndex ->

        }
    }
    PageScaffold(
        enableRefresh = false,
        uiAction = UiAction.showLoadingPage(),
        containerColor = color_17181a,
        titleBar = { _ ->
            TitleBar(
                title = "",
                onClickBack = {
                    pagerState.setPageIndexWithAnimate(0)
                }
            )
        }
    ) {
    }
}

/**
 * Puts the tab navigation host above the bottom bar. The outer controller, the outer navigator, a
 * wrapped OuterDestinationsNavigator, and the pager states are registered as dependencies so tab
 * destinations can ask for them by type.
 */
@Composable
fun MainScreenContent(
    outerNavController: NavController,
    outNavigator: DestinationsNavigator,
    outerPagerState: ComposePagerState,
    videoHomePagerState: VideoHomePagerState,
    tabPagerState: PagerState,
    navController: NavHostController
) {
    // Only the bottom inset from the Scaffold is applied, so tab content stops above BottomBar
    // while the top edge stays unpadded.
    Scaffold(
        bottomBar = {
            BottomBar(navController, outerNavController)
        }
    ) { paddingValue ->
        DestinationsNavHost(
            modifier = Modifier
                .padding(bottom = paddingValue.calculateBottomPadding())
                .fillMaxSize(),
            navController = navController,
            navGraph = NavGraphs.tabRoute,
            dependenciesContainerBuilder = {
                dependency(outerNavController)
                dependency(outNavigator)
                dependency(OuterDestinationsNavigator(outNavigator))
                dependency(outerPagerState)
                dependency(videoHomePagerState)
                dependency(tabPagerState)
            },
            manualComposableCallsBuilder = {
            }
        )
    }
}
