/*
 * Renders one page of the video pager: for each pager scope it draws a VideoItem from the current
 * detail state and wires its callbacks to the video and welfare view models. State values are read
 * from vmState during composition, so changes to that state recompose the page. Like and collect
 * callbacks capture the page's scope, while the page-change callback reads the play index only
 * when fired.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.github.velvevel.common.viewmodel.vm.WelfareVM
import com.github.velvevel.core.entity.video.VideoDetailVideoInfo
import com.github.velvevel.video.screen.contract.VideoDetailState
import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.lt.compose_views.compose_pager.ComposePagerScope
import com.lt.compose_views.compose_pager.ComposePagerState

internal class VideoPageContent(private val videoId: String, private val pagerState: ComposePagerState, private val vmState: State<VideoDetailState>, private val vm: VideoDetailVM, private val welfareVM: WelfareVM): @Composable (ComposePagerScope) -> Unit{
    @Composable
    override fun invoke(scope: ComposePagerScope) {
        // The page index selects the chapter from totalList, so it must be below that list's size
        // or the lookup throws.
        val index = scope.index
        VideoItem(
            index = index,
            // falls back to a placeholder info carrying only the video id until details are loaded
            videoInfo = vmState.value.videoInfo ?: VideoDetailVideoInfo(videoId = videoId),
            pagerState = pagerState,
            chapterDetail = vmState.value.totalList[index],
            clearScreen = vmState.value.clearScreen,
            isShowChooseChapter = vmState.value.chooseChapterDialogIsShowing,
            switchLike = SwitchLikeAction(vm, scope),
            switchCollect = SwitchCollectAction(vm, scope),
            switchClear = SwitchClearScreenAction(vm),
            pageScrollStateChanged = PageChangedAction(vm, vmState),
            pauseTimer = PauseTimerAction(welfareVM),
            startTimer = StartTimerAction(welfareVM)
        )
    }
}
