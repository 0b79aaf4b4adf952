/*
 * Shows a vertically paged player for one video's chapters, with like, collect and clear-screen
 * controls on each page, a chapter bar under the pager and a welfare countdown overlay. State and
 * one-off effects come from two activity-scoped view models: VideoDetailVM drives the chapter
 * list, dialogs, ads, scrolling and reporting, while WelfareVM drives the countdown and its own
 * toasts, sound and navigation. Page changes and state run in a loop: a new selected page sends
 * UpdateCurrentPlayIndex and SwitchChapter, and a change of currentPlayIndex or totalList in the
 * state moves the pager to that index. Both the system back handler and the title bar's back
 * action navigate up and then call resetVM, because the view model outlives the screen.
 */
package com.github.velvevel.video.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.github.velvevel.common.ad.RewardAdUtils
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.common.di.LocalDIContainer
import com.github.velvevel.common.di.ViewModelFactory
import com.github.velvevel.common.di.localActivity
import com.github.velvevel.common.viewmodel.contract.WelfareEffect
import com.github.velvevel.common.viewmodel.contract.WelfareEvent
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.entity.video.VideoChapterDetailInfo
import com.github.velvevel.core.entity.video.VideoDetailVideoInfo
import com.github.velvevel.core.entity.video.VideoUrlInfo
import com.github.velvevel.core.ext.formatViewCount
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.ui.theme.color_17181a
import com.github.velvevel.core.ui.theme.color_666666
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.util.SoundPlayer
import com.github.velvevel.core.viewmodel.globalViewModel
import com.github.velvevel.video.R
import com.github.velvevel.video.composable.ShortVideoPlayer
import com.github.velvevel.video.composable.keepScreenOff
import com.github.velvevel.video.composable.keepScreenOn
import com.github.velvevel.video.screen.contract.VideoDetailEffect
import com.github.velvevel.video.screen.contract.VideoDetailEvent
import com.github.velvevel.video.screen.factory.VideoDetailViewModelFactory
import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerState
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.ramcosta.composedestinations.generated.video.destinations.ChooseChapterDialogDestination
import com.ramcosta.composedestinations.generated.video.destinations.ChooseUnlockTypeDialogDestination
import com.ramcosta.composedestinations.generated.video.destinations.WelfareScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Entry composable for the detail route; unless a caller passes its own welfareVM, it uses the one
 * stored on the activity, which is the same instance for any other screen that asks that activity
 * for a WelfareVM.
 */
@Composable
fun VideoDetailScreen(
    outerNavigator: DestinationsNavigator,
    navController: NavController,
    videoId: String,
    chapterId: String,
    welfareVM: WelfareVM = run {
        val activity = localActivity
        val container = LocalDIContainer.current
        // This default expression runs only when welfareVM is omitted, and
        // ViewModelFactory(container, activity) is used only if the activity's store holds no
        // WelfareVM yet.
        ViewModelProvider(activity, ViewModelFactory(container, activity)).get(WelfareVM::class.java)
    },
) {
    val savedStateOwner = LocalSavedStateRegistryOwner.current
    // A new factory is built on every recomposition, but ViewModelProvider calls it only when the
    // activity's store has no VideoDetailVM, so later factories are ignored.
    val viewModelFactory = VideoDetailViewModelFactory(savedStateOwner)
    // Scoped to the activity rather than this destination, so the view model and its state survive
    // leaving the screen; this is why the back actions call resetVM and why the first load checks
    // for data already held.
    val viewModel = ViewModelProvider(localActivity, viewModelFactory).get(VideoDetailVM::class.java)
    val coroutineScope = rememberCoroutineScope()
    val welfareState = welfareVM.collectAsState()
    // Welfare effects show a toast, navigate to login or the welfare centre, or play the coin
    // sound; the else branch drops any other effect.
    welfareVM.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is WelfareEffect.Toast -> {
                ToasterUtil.show(sideEffect.text)
            }

            WelfareEffect.OpenLoginScreen -> {
                //跳转至登录界面
                outerNavigator.navigate("LoginScreen")
            }

            WelfareEffect.OpenWelfareCenterScreen -> {
                //跳转至福利中心
                outerNavigator.navigate(
                    WelfareScreenDestination("VideoDetail")
                )
            }

            WelfareEffect.PlayRedPackageMusic -> {
                // Plays the bundled coin sound through the shared SoundPlayer instance.
                SoundPlayer.getInstance().play(R.raw.coin)
            }

            else -> {}
        }
    }


    // Captures the activity in a local val that shadows the imported property, so the ad call and
    // the scaffold's pause and resume lambdas all use this one reference.
    val localActivity = localActivity
    val detailState = viewModel.collectAsState()
    // Restarts whenever videoId or chapterId changes, but loads only when the retained state has
    // no videoInfo, so reopening while the activity-scoped view model still holds a video skips
    // the request.
    LaunchedEffect(videoId, chapterId) {
        if (detailState.value.videoInfo == null) {
            viewModel.getData(videoId, chapterId)
        }
    }


    LaunchedEffect(navController) {
        // Counts back stack entries whose route contains "Screen"; an entry with a null route
        // counts as false, so for routes A-Screen, B-Screen, C-Screen and D-Dialog the count is 3.
        navController.currentBackStack.collect { backStackEntries ->
            val screenCount = backStackEntries.count { entry ->
                entry.destination.route?.contains("Screen") ?: false
            }
            // A count of exactly 3 sends ReportView and exactly 2 sends ReportClose; any other
            // count sends nothing, and each new back stack value with a count of 3 or 2 sends its
            // event again.
            if (screenCount == 3) {
                viewModel.obtainEvent(VideoDetailEvent.ReportView)
            } else if (screenCount == 2) {
                viewModel.obtainEvent(VideoDetailEvent.ReportClose())
            }
        }
    }
    LaunchedEffect(navController) {
        // A second collector of the same back stack flow in its own effect; it runs alongside the
        // one above and both see every emission.
        navController.currentBackStack.collect(NavStackCollector(viewModel))
    }


    //处理物理返回按钮
    BackHandler {
        // Navigates up before resetting, the same order as the title bar's back action; resetVM
        // acts on the activity-scoped view model, which would otherwise keep this video's state
        // after the screen closes.
        outerNavigator.navigateUp()
        //重置ViewModel
        viewModel.resetVM()
    }

    // Remembered across recompositions and shared by the pager, every page's player, the
    // ScrollToIndex handler and the two effects below that read or move the selected page.
    val pagerState = rememberComposePagerState()
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is VideoDetailEffect.Toast -> {
                ToasterUtil.show(sideEffect.text)
            }


            VideoDetailEffect.OpenLogin -> {
                //跳转至登录界面
                outerNavigator.navigate("LoginScreen")
            }

            // The chapter dialog opens only here, when the view model sends this effect.
            VideoDetailEffect.ShowChooseChapterDialog -> {
                // Reads the latest state when the effect arrives; navigating only while the
                // showing flag is false keeps a second copy of the dialog from being pushed if the
                // effect repeats.
                if (detailState.value.chooseChapterDialogIsShowing.not()) {
                    //显示选集
                    outerNavigator.navigate(ChooseChapterDialogDestination())
                }
            }

            is VideoDetailEffect.ShowChooseUnlockTypeDialog -> {
                // Same guard for the unlock dialog; the effect's chapter id becomes the dialog's
                // navigation argument.
                if (detailState.value.chooseUnlockTypeDialogIsShowing.not()) {
                    //显示解锁弹窗
                    outerNavigator.navigate(
                        ChooseUnlockTypeDialogDestination(sideEffect.chapterId)
                    )
                }
            }

            is VideoDetailEffect.ShowRewardAd -> {
                //播放广告
                RewardAdUtils.playRewardAd(
                    localActivity,
                    sideEffect.chapterId,
                    onShowLoading = {
                        //onPlayAdStart
                        viewModel.obtainEvent(VideoDetailEvent.PlayAdStart)
                    },
                    onHideLoading = HideLoadingDialogAction(viewModel),
                    onError = {
                        //onPlayAdFailed
                        viewModel.obtainEvent(VideoDetailEvent.PlayAdFailed)
                    },
                    onShow = {
                        //onPlayAdShow
                        viewModel.obtainEvent(VideoDetailEvent.PlayAdShow)
                    },
                    //onPlayAdFinish
                    onReward = AdUnlockAction(viewModel, sideEffect),
                    //onPlayAdSkip
                    onRewardCancel = UnlockCancelAction,
                    //onPlayAdClose
                    onDismiss = NoOpAction
                )
            }

            // Pops the chapter dialog destination itself (inclusive) without saving its state, so
            // the next push starts from a new entry.
            VideoDetailEffect.HideChooseChapterDialog -> {
                //隐藏选集弹窗
                outerNavigator.popBackStack(
                    ChooseChapterDialogDestination,
                    inclusive = true,
                    saveState = false
                )
            }

            is VideoDetailEffect.ScrollToIndex -> {
                // Nothing happens when the pager already shows the requested index; otherwise the
                // move runs in a new coroutine from the screen's scope on Dispatchers.Default, so
                // this handler returns at once and the next effect can be handled.
                if (pagerState.currSelectIndex == sideEffect.index) {
                    //不需要滚动
                } else {
                    coroutineScope.launch(Dispatchers.Default) {
                        pagerState.setPageIndex(sideEffect.index)
                    }
                }
            }

            // Same inclusive, non-saving pop for the unlock dialog.
            VideoDetailEffect.HideChooseUnlockTypeDialog -> {
                //隐藏解锁弹窗
                outerNavigator.popBackStack(
                    ChooseUnlockTypeDialogDestination,
                    inclusive = true,
                    saveState = false
                )
            }

            is VideoDetailEffect.ShowRechargeDialog -> {
                //显示充值弹窗
                outerNavigator.navigate(
                    "RechargeDialog"
                            + "/${sideEffect.needDiamond}"
                            + "/${detailState.value.videoInfo?.id ?: ""}"
                )
            }
        }

    }
    //监听翻页
    LaunchedEffect(pagerState) {
        // Emits the pager's selected index; for each one the chapter id is looked up, with an
        // empty id when the index is outside the list (index 7 of a 5-item list gives ""), then
        // UpdateCurrentPlayIndex is sent before SwitchChapter.
        pagerState.createCurrSelectIndexFlow().collect {
            val currentChapterId = detailState.value.totalList.getOrNull(it)?.id ?: ""
            //切换章节
            viewModel.obtainEvent(VideoDetailEvent.UpdateCurrentPlayIndex(it))
            //埋点
            viewModel.obtainEvent(
                VideoDetailEvent.SwitchChapter(currentChapterId)
            )
        }
    }

    //监听当前播放的下标变化，自动滚动
    val currentPlayIndex = detailState.value.currentPlayIndex
    // Reading these two values makes the effect below restart whenever the state's index or list
    // changes.
    val totalList = detailState.value.totalList
    LaunchedEffect(currentPlayIndex, totalList) {
        // Reads detailState.value at run time rather than the captured keys, and moves the pager
        // only when the index points at a real entry; index 0 with an empty list before data
        // arrives is skipped.
        if (detailState.value.totalList.getOrNull(detailState.value.currentPlayIndex) != null) {
            //说明有数据
            pagerState.setPageIndex(detailState.value.currentPlayIndex)
        }
    }

    val showLoadingDialog = detailState.value.showLoadingDialog
    val uiAction = detailState.value.uiAction

    // Both reload callbacks call getData directly, without the videoInfo check used for the first
    // load; onPause lets the display turn off and onResume keeps it on, both through the captured
    // activity.
    PageScaffold(
        showLoadingDialog = showLoadingDialog,
        title = "追剧",
        onReload = {
            viewModel.getData(videoId, chapterId)
        },
        onEmptyReload = {
            viewModel.getData(videoId, chapterId)
        },
        titleBar = { _ ->
            TitleBar(
                title = detailState.value.videoInfo?.title ?: "",
                textColor = color_ffffff,
                leftIconTint = color_ffffff,
                onClickBack = {
                    outerNavigator.navigateUp()
                    //重置ViewModel
                    viewModel.resetVM()
                }
            )
        },
        uiAction = uiAction,
        containerColor = color_17181a,
        onPause = {
            //允许屏幕熄灭
            keepScreenOff(localActivity)
        },
        onResume = {
            //保持屏幕常亮
            keepScreenOn(localActivity)
        },
    ) { safePadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = safePadding.calculateBottomPadding())
        ) {
            // One page per totalList entry, stacked vertically and sharing pagerState with the
            // scroll effects; the content lambda receives the page number as index.
            ComposePager(
                detailState.value.totalList.size,
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                pagerState,
                Orientation.Vertical
            ) {
                //内容
                val chapterInfo = detailState.value.totalList.getOrNull(index)
                val videoInfo = detailState.value.videoInfo
                // A page draws nothing until both its chapter and the video info exist, so pages
                // stay blank while the list is ahead of videoInfo.
                if (chapterInfo != null && videoInfo != null) {
                    // Like and collect take the chapter id at currentPlayIndex rather than at this
                    // page's index, so a tap targets the chapter the state marks as current;
                    // playOnceComplete sends the screen's videoId, and pause and resume call
                    // welfareVM.playerIsPause and playerIsResume, the latter with the id the
                    // player passes.
                    VideoItem(
                        index = index,
                        videoInfo = videoInfo,
                        pagerState = pagerState,
                        chapterInfo = chapterInfo,
                        clearScreen = detailState.value.clearScreen,
                        needPause = detailState.value.needPause,
                        onClickLike = {
                            //点赞
                            val currentChapterId =
                                detailState.value.totalList.getOrNull(detailState.value.currentPlayIndex)?.id
                                    ?: ""
                            viewModel.obtainEvent(
                                VideoDetailEvent.ChangeLikeState(currentChapterId)
                            )
                        },
                        onClickCollect = {
                            //收藏
                            val currentChapterId =
                                detailState.value.totalList.getOrNull(detailState.value.currentPlayIndex)?.id
                                    ?: ""
                            viewModel.obtainEvent(
                                VideoDetailEvent.ChangeCollectState(currentChapterId)
                            )
                        },
                        onClickClearScreen = {
                            //清屏
                            viewModel.obtainEvent(VideoDetailEvent.ChangeClearScreenState)
                        },
                        playOnceComplete = {
                            //单集播放完成
                            viewModel.obtainEvent(VideoDetailEvent.PlayOnceComplete(videoId))
                        },
                        onVideoPause = {
                            welfareVM.playerIsPause()
                        },
                        onVideoResume = { id ->
                            welfareVM.playerIsResume(id)
                        }
                    )
                }
            }

            // A 0.5dp line in white at 40% opacity between the pager and the chapter bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(color_ffffff.copy(alpha = 0.4f))
            )

            // The whole 60dp bar is one click target that sends ShowChooseChapterDialog; the
            // dialog opens only after the matching effect comes back and passes the showing-flag
            // guard.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(60.dp)
                    .noRippleClickable {
                        viewModel.obtainEvent(VideoDetailEvent.ShowChooseChapterDialog)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) lets the left group take the leftover width while the right group
                // keeps its natural size.
                Row(
                    modifier = Modifier
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painterResource(R.drawable.video_ic_chapter_menu),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.Fit
                    )
                    // Fills the string resource with the current chapter name and the list size;
                    // an 80-item list passes 80 whatever chapter is current.
                    Text(
                        text = stringResource(
                            R.string.video_x_total_x_episode,
                            detailState.value.currentChapterName,
                            detailState.value.totalList.size
                        ),
                        color = textColorFFFFFF.copy(alpha = 0.6f),
                        fontSize = 14.sp
                    )
                }

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.video_anthology),
                        color = textColorFFFFFF,
                        fontSize = 14.sp
                    )
                    Image(
                        painterResource(R.drawable.video_ic_arrow_top),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp, 6.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }


        //视频任务 倒计时
        if (welfareState.value.showSeeVideoTask) {
            // Drawn only while showSeeVideoTask is set; each tick is forwarded as DownTimerTick
            // with the tick's value, and the end as DownTimerFinish, so WelfareVM owns the
            // countdown's progress.
            DownTimerRedEnvelope(
                userInfo = welfareState.value.userInfo,
                progress = welfareState.value.progress,
                progressMax = welfareState.value.maxProgress,
                redEnvelopeOffset = welfareState.value.redOffset,
                downTimerFinish = {
                    welfareVM.obtainEvent(WelfareEvent.DownTimerFinish)
                },
                downTimerTick = {
                    welfareVM.obtainEvent(WelfareEvent.DownTimerTick(it))
                },
                showGif = welfareState.value.showGif
            )
        }
    }
}

/**
 * One pager page: a full-size Box with the player under the control layer. A chapter without a url
 * gets a default-constructed VideoUrlInfo, and on completion the global view model's playComplete
 * runs before the screen's playOnceComplete callback.
 */
@Composable
private fun VideoItem(
    index: Int,
    videoInfo: VideoDetailVideoInfo,
    pagerState: ComposePagerState,
    chapterInfo: VideoChapterDetailInfo,
    clearScreen: Boolean,
    needPause: Boolean,
    onClickLike: () -> Unit,
    onClickCollect: () -> Unit,
    onClickClearScreen: () -> Unit,
    playOnceComplete: () -> Unit,
    onVideoPause: () -> Unit,
    onVideoResume: (String) -> Unit,
) {
    // Box draws its children in order, so the layer declared after the player lies on top and
    // receives taps where the two overlap.
    Box(modifier = Modifier.fillMaxSize()) {
        //视频播放
        ShortVideoPlayer(
            index = index,
            videoId = chapterInfo.id,
            pagerState = pagerState,
            videoUrlInfo = chapterInfo.url ?: VideoUrlInfo(),
            videoCover = videoInfo.cover,
            onPlayComplete = {
                //播放完成
                globalViewModel.playComplete(chapterInfo.id)
                playOnceComplete()
            },
            onPlayStart = {
                //播放开始
                globalViewModel.playStart(chapterInfo.id)
            },
            onVideoPause = onVideoPause,
            onVideoResume = onVideoResume,
            needPause = needPause
        )
        //展示播放信息层
        VideoDetailItemLayer(
            chapterInfo = chapterInfo,
            clearScreen = clearScreen,
            videoCover = videoInfo.cover,
            onClickLike = onClickLike,
            onClickCollect = onClickCollect,
            onClickClearScreen = onClickClearScreen
        )
    }
}

/**
 * VideoItem for VideoPageContent: hands its arguments to the VideoItem above. The chapter dialog
 * showing pauses the player, the end of a chapter runs [pageScrollStateChanged], and the player's
 * pause / resume drive the welfare timer.
 */
@Composable
internal fun VideoItem(
    index: Int,
    videoInfo: VideoDetailVideoInfo,
    pagerState: ComposePagerState,
    chapterDetail: VideoChapterDetailInfo,
    clearScreen: Boolean,
    isShowChooseChapter: Boolean,
    switchLike: () -> Unit,
    switchCollect: () -> Unit,
    switchClear: () -> Unit,
    pageScrollStateChanged: () -> Unit,
    // after the () -> Unit callbacks, so that this overload's parameter types differ from the one above
    startTimer: (String) -> Unit,
    pauseTimer: () -> Unit,
) {
    // The named arguments chapterInfo, needPause and the on... names exist only on the private
    // overload, so this call resolves to it and does not call itself again.
    VideoItem(
        index = index,
        videoInfo = videoInfo,
        pagerState = pagerState,
        chapterInfo = chapterDetail,
        clearScreen = clearScreen,
        needPause = isShowChooseChapter,
        onClickLike = switchLike,
        onClickCollect = switchCollect,
        onClickClearScreen = switchClear,
        playOnceComplete = pageScrollStateChanged,
        onVideoPause = pauseTimer,
        onVideoResume = startTimer,
    )
}

/**
 * Control column for one page: chapterInfo supplies the like and collect states and the like
 * count, and clearScreen hides those buttons and picks the toggle's icon.
 */
@Composable
fun VideoDetailItemLayer(
    //章节数据
    chapterInfo: VideoChapterDetailInfo,
    clearScreen: Boolean,
    videoCover: String,
    onClickLike: () -> Unit,
    onClickCollect: () -> Unit,
    onClickClearScreen: () -> Unit,
) {
    // Fills the page and pushes its single column to the bottom end corner.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom,
    ) {

        // 60dp wide, inset 10dp from the end and bottom edges, with children centred in that
        // width.
        Column(
            modifier = Modifier
                .padding(end = 10.dp, bottom = 10.dp)
                .width(60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Hides the like and collect buttons while clearScreen is true; the clear-screen
            // toggle sits outside this block, so it stays visible and can bring them back.
            AnimatedVisibility(
                visible = clearScreen.not(),
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {

                    //点赞
                    Column(
                        modifier = Modifier
                            .padding(top = 26.dp)
                            .noRippleClickable { onClickLike() },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Uses the _s icon when isLike is true and the _d icon otherwise.
                        Image(
                            painterResource(
                                if (chapterInfo.isLike) R.drawable.video_ic_like_s
                                else R.drawable.video_ic_like_d
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(34.dp)
                        )
                        // likeNum is shown through formatViewCount rather than as a raw number.
                        Text(
                            text = formatViewCount(chapterInfo.likeNum),
                            color = Color.White,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }

                    //收藏
                    Column(
                        modifier = Modifier
                            .padding(top = 26.dp)
                            .noRippleClickable { onClickCollect() },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(
                                if (chapterInfo.isCollect) R.drawable.video_ic_collect_s
                                else R.drawable.video_ic_collect_d
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(34.dp)
                        )
                        // The label switches between the collected and collect strings by
                        // isCollect, whereas the like button shows a count instead of a label.
                        Text(
                            text = stringResource(
                                if (chapterInfo.isCollect) R.string.video_collected else R.string.video_collect
                            ),
                            color = Color.White,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }
            }

            //清屏
            Image(
                painterResource(
                    if (clearScreen.not()) {
                        // The _d icon while the screen is not cleared and the _s icon once it is,
                        // the same _s-for-active pairing the like and collect icons use.
                        R.drawable.video_ic_clear_screen_d
                    } else {
                        R.drawable.video_ic_clear_screen_s
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .width(42.dp)
                    .height(34.dp)
                    .background(
                        color_666666.copy(alpha = 0.3f),
                        RoundedCornerShape(100)
                    )
                    .padding(horizontal = 13.dp, vertical = 10.dp)
                    .noRippleClickable {
                        // In VideoDetailScreen this lambda sends ChangeClearScreenState, and the
                        // flipped clearScreen value flows back down to this layer and the
                        // AnimatedVisibility above.
                        onClickClearScreen()
                    },
                contentScale = ContentScale.Inside
            )

        }

    }
}
