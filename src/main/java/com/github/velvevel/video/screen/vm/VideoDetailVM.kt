package com.github.velvevel.video.screen.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import com.blankj.utilcode.util.LogUtils
import com.github.velvevel.core.api.ApiException
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.api.UnlockResult
import com.github.velvevel.core.entity.video.VideoChapterDetailInfo
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.core.viewmodel.UiAction
import com.github.velvevel.video.screen.contract.VideoDetailEffect
import com.github.velvevel.video.screen.contract.VideoDetailEvent
import com.github.velvevel.video.screen.contract.VideoDetailState
import com.ramcosta.composedestinations.generated.video.destinations.ChooseChapterDialogDestination
import com.ramcosta.composedestinations.generated.video.destinations.ChooseUnlockTypeDialogDestination
import com.ramcosta.composedestinations.generated.video.destinations.VideoDetailScreenDestination
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.collections.immutable.toPersistentList
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The video detail screen's VM (activity-scoped, made by VideoDetailViewModelFactory): the video,
 * its chapters, like / collect / clear screen, the chapter and unlock dialogs, unlocking by ad or
 * by diamonds, and the view reports. Every method has an event form: [obtainEvent] hands each
 * [VideoDetailEvent] to the method that does its job.
 */
class VideoDetailVM(
    private val api: AppApi,
    // Holds the requested video id: reports name it before the video is loaded, and a load that
    // ends after resetVM (the key is gone) is dropped.
    private val savedStateHandle: SavedStateHandle,
) : BaseVM<VideoDetailState, VideoDetailEffect>(VideoDetailState()) {

    // The locked chapter the unlock dialog was last asked for. The pager reporting a page that was
    // already checked (after getData or a chapter pick) asks no second time; moving to another
    // chapter clears it.
    private val unlockAskedChapterId = AtomicReference<String?>(null)

    // The page getData starts on (-1: none pending). The pager shows page 0 first and may report it
    // after the load, which must not undo the start chapter: its reports count once it reports this.
    private val startIndex = AtomicInteger(-1)

    // The detail screen's back stack entry being watched: when it is destroyed (the screen left by
    // any way, e.g. LoginScreen popping back to MainScreen) the VM is reset.
    private var watchedEntry: NavBackStackEntry? = null

    fun obtainEvent(event: VideoDetailEvent) {
        when (event) {
            VideoDetailEvent.ReportView -> reportView()
            is VideoDetailEvent.ReportClose -> reportClose()
            VideoDetailEvent.PlayAdStart -> showLoadingDialog()
            VideoDetailEvent.PlayAdFailed -> hideLoadingDialog()
            VideoDetailEvent.PlayAdShow -> hideChooseUnlockTypeDialog()
            is VideoDetailEvent.PlayAdFinish -> adUnlock(event.chapterId)
            is VideoDetailEvent.UpdateCurrentPlayIndex ->
                if (startIndex.get() < 0 || startIndex.compareAndSet(event.index, -1)) updateCurrentPlayIndex(event.index)
            is VideoDetailEvent.SwitchChapter -> if (startIndex.get() < 0) switchChapter(event.chapterId)
            is VideoDetailEvent.ChangeLikeState -> switchLike(indexOfChapter(event.chapterId))
            is VideoDetailEvent.ChangeCollectState -> switchCollect(indexOfChapter(event.chapterId))
            VideoDetailEvent.ChangeClearScreenState -> switchClearScreen()
            is VideoDetailEvent.PlayOnceComplete -> playOnceComplete(event.videoId)
            VideoDetailEvent.ShowChooseChapterDialog -> showChooseChapterDialog()
        }
    }

    /**
     * Loads [videoId] and its chapters, starting at [chapterId] (the first chapter when it is not
     * among them); a locked start chapter asks for the unlock dialog.
     */
    fun getData(videoId: String, chapterId: String) = intent {
        savedStateHandle[KEY_VIDEO_ID] = videoId
        reduce { state.copy(uiAction = UiAction.showLoadingPage()) }
        val detail = try {
            api.videoDetail(ConfigRepository.token.value, videoId)
        } catch (e: ApiException) {
            if (e.code == AppApi.NEED_LOGIN) postSideEffect(VideoDetailEffect.OpenLogin)
            reduce { state.copy(uiAction = UiAction.showErrorPage(e.message)) }
            return@intent
        }
        // resetVM ran while loading: the screen is gone, keep nothing.
        if (savedStateHandle.get<String>(KEY_VIDEO_ID) != videoId) return@intent
        val chapters = detail.chapters.toPersistentList()
        val index = chapters.indexOfFirst { it.id == chapterId }.coerceAtLeast(0)
        startIndex.set(if (index > 0) index else -1)
        reduce {
            state.copy(
                uiAction = if (chapters.isEmpty()) UiAction.showEmptyPage() else UiAction.showContentPage(),
                videoInfo = detail.videoInfo,
                totalList = chapters,
                currentPlayIndex = index,
                currentChapterName = chapters.getOrNull(index)?.name ?: "",
            )
        }
        chapters.getOrNull(index)?.let { askUnlockIfLocked(it) }
    }

    /** Back to the start: the next screen loads its video fresh. */
    fun resetVM() = intent {
        savedStateHandle.remove<String>(KEY_VIDEO_ID)
        unlockAskedChapterId.set(null)
        startIndex.set(-1)
        reduce { VideoDetailState() }
    }

    fun showLoadingDialog() = intent {
        reduce { state.copy(showLoadingDialog = true) }
    }

    fun hideLoadingDialog() = intent {
        reduce { state.copy(showLoadingDialog = false) }
    }

    /**
     * The outer back stack: which of the two dialogs are on it, and whether a dialog covers the
     * screen (then the player pauses). Also watches the detail screen's entry, see [watchedEntry].
     * Called on the main thread.
     */
    fun setNavStackList(value: List<NavBackStackEntry>) {
        val detailEntry = value.lastOrNull { it.destination.route == VideoDetailScreenDestination.route }
        if (detailEntry != null && detailEntry !== watchedEntry) {
            watchedEntry = detailEntry
            detailEntry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && watchedEntry === detailEntry) {
                    watchedEntry = null
                    resetVM()
                }
            })
        }
        val routes = value.map { it.destination.route }
        val coveredByDialog = value.lastOrNull()?.destination is FloatingWindow
        intent {
            reduce {
                state.copy(
                    chooseChapterDialogIsShowing = ChooseChapterDialogDestination.route in routes,
                    chooseUnlockTypeDialogIsShowing = ChooseUnlockTypeDialogDestination.route in routes,
                    needPause = coveredByDialog,
                )
            }
        }
    }

    fun showChooseChapterDialog() = intent {
        if (state.chooseChapterDialogIsShowing.not() && state.totalList.isNotEmpty()) {
            postSideEffect(VideoDetailEffect.ShowChooseChapterDialog)
        }
    }

    /** A chapter picked in the chapter dialog: the dialog closes and the pager goes to [index]. */
    fun chooseChapter(index: Int) = intent {
        postSideEffect(VideoDetailEffect.HideChooseChapterDialog)
        if (state.totalList.getOrNull(index) == null) return@intent
        postSideEffect(VideoDetailEffect.ScrollToIndex(index))
        // Picking a locked chapter asks for its unlock dialog again, even the current one.
        unlockAskedChapterId.set(null)
        pageChanged(index)
    }

    fun hideChooseUnlockTypeDialog() = intent {
        postSideEffect(VideoDetailEffect.HideChooseUnlockTypeDialog)
    }

    /** Unlock [chapterId] by watching a reward ad: the screen plays it (ShowRewardAd). */
    fun playRewardAd(chapterId: String) {
        ConfigRepository.unlockType.value = UNLOCK_TYPE_AD
        intent { postSideEffect(VideoDetailEffect.ShowRewardAd(chapterId)) }
    }

    /** The reward ad for [chapterId] paid out: the backend unlocks that chapter, and it plays. */
    fun adUnlock(chapterId: String) = intent {
        val chapter = request { token -> api.unlockByAd(token, chapterId) } ?: return@intent
        replaceChapter(chapter)
        playChapter(chapter.id)
    }

    /**
     * Unlock [chapterId] with diamonds: unlocked (the balance is refreshed) and played, or, when
     * the balance is short, the recharge dialog.
     */
    fun diamondUnlock(chapterId: String) {
        ConfigRepository.unlockType.value = UNLOCK_TYPE_DIAMOND
        intent {
            val result = request { token -> api.unlockByDiamond(token, chapterId) } ?: return@intent
            postSideEffect(VideoDetailEffect.HideChooseUnlockTypeDialog)
            when (result) {
                UnlockResult.Unlocked -> {
                    request { token -> api.userInfo(token) }?.let { ConfigRepository.userInfo.value = it }
                    val videoId = state.videoInfo?.id ?: return@intent
                    val detail = request { token -> api.videoDetail(token, videoId) } ?: return@intent
                    detail.chapters.find { it.id == chapterId }?.let { replaceChapter(it) }
                    playChapter(chapterId)
                }

                is UnlockResult.NeedDiamond -> {
                    postSideEffect(VideoDetailEffect.ShowRechargeDialog(result.needDiamond))
                }
            }
        }
    }

    /** The pager rests on page [index]: it becomes the current chapter, which may need unlocking. */
    fun pageChanged(index: Int) {
        val chapter = container.stateFlow.value.totalList.getOrNull(index) ?: return
        updateCurrentPlayIndex(index)
        switchChapter(chapter.id)
    }

    fun switchLike(index: Int) = intent {
        val chapter = state.totalList.getOrNull(index) ?: return@intent
        request { token -> api.setLike(token, chapter.id, chapter.isLike.not()) }?.let { replaceChapter(it) }
    }

    fun switchCollect(index: Int) = intent {
        val chapter = state.totalList.getOrNull(index) ?: return@intent
        request { token -> api.setCollect(token, chapter.id, chapter.isCollect.not()) }?.let { replaceChapter(it) }
    }

    fun switchClearScreen() = intent {
        reduce { state.copy(clearScreen = state.clearScreen.not()) }
    }

    /** A chapter of [videoId] played to its end: on to the next chapter, if there is one. */
    fun playOnceComplete(videoId: String) {
        val state = container.stateFlow.value
        if ((state.videoInfo?.id ?: videoId) == videoId) pageChanged(state.currentPlayIndex + 1)
    }

    fun reportView() = intent {
        report { token, videoId -> api.reportView(token, videoId) }
    }

    fun reportClose() = intent {
        report { token, videoId -> api.reportClose(token, videoId) }
    }

    private fun updateCurrentPlayIndex(index: Int) {
        val chapter = container.stateFlow.value.totalList.getOrNull(index) ?: return
        if (chapter.id != unlockAskedChapterId.get()) unlockAskedChapterId.set(null)
        intent { reduce { state.copy(currentPlayIndex = index, currentChapterName = chapter.name) } }
    }

    private fun switchChapter(chapterId: String) {
        container.stateFlow.value.totalList.find { it.id == chapterId }?.let { askUnlockIfLocked(it) }
    }

    private fun askUnlockIfLocked(chapter: VideoChapterDetailInfo) {
        if (chapter.isLock && unlockAskedChapterId.getAndSet(chapter.id) != chapter.id) {
            intent { postSideEffect(VideoDetailEffect.ShowChooseUnlockTypeDialog(chapter.id)) }
        }
    }

    private fun indexOfChapter(chapterId: String) =
        container.stateFlow.value.totalList.indexOfFirst { it.id == chapterId }

    private suspend fun Syntax<VideoDetailState, VideoDetailEffect>.replaceChapter(chapter: VideoChapterDetailInfo) {
        reduce {
            val index = state.totalList.indexOfFirst { it.id == chapter.id }
            if (index < 0) {
                state
            } else {
                state.copy(
                    totalList = state.totalList.set(index, chapter),
                    currentChapterName = if (index == state.currentPlayIndex) chapter.name else state.currentChapterName,
                )
            }
        }
    }

    /** Scrolls to [chapterId]'s page, where the player plays it. */
    private suspend fun Syntax<VideoDetailState, VideoDetailEffect>.playChapter(chapterId: String) {
        val index = state.totalList.indexOfFirst { it.id == chapterId }
        if (index >= 0) postSideEffect(VideoDetailEffect.ScrollToIndex(index))
    }

    /** A backend call with the current token; a failure becomes OpenLogin (NEED_LOGIN) or a toast. */
    private suspend fun <T> Syntax<VideoDetailState, VideoDetailEffect>.request(call: (token: String) -> T): T? =
        try {
            call(ConfigRepository.token.value)
        } catch (e: ApiException) {
            postSideEffect(
                if (e.code == AppApi.NEED_LOGIN) VideoDetailEffect.OpenLogin else VideoDetailEffect.Toast(e.message)
            )
            null
        }

    /** A view report for the loaded (or requested) video; a failed report is only logged. */
    private fun Syntax<VideoDetailState, VideoDetailEffect>.report(call: (token: String, videoId: String) -> Unit) {
        val videoId = state.videoInfo?.id ?: savedStateHandle.get<String>(KEY_VIDEO_ID) ?: return
        try {
            call(ConfigRepository.token.value, videoId)
        } catch (e: ApiException) {
            LogUtils.w("VideoDetailVM report $videoId failed: ${e.message}")
        }
    }

    companion object {
        private const val KEY_VIDEO_ID = "videoId"

        // ConfigRepository.unlockType: how the user chose to unlock.
        const val UNLOCK_TYPE_AD = 1
        const val UNLOCK_TYPE_DIAMOND = 2
    }
}
