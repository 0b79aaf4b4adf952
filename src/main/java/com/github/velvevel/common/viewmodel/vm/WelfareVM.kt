/*
 * Tracks the welfare centre's data and a watch-time counter for the pending "watch videos" task,
 * and claims that task's coins when the counter fills. Every change of token or user reloads data
 * from the API. Player pause and resume set a playing flag, and timer ticks add seconds only while
 * that flag is set. A finish event completes and claims the first unfinished task under a mutex,
 * then plays a sound and shows an animation for two seconds. Each API reply goes through
 * withWelfare, which replaces the task list and never lowers the counter.
 */
package com.github.velvevel.common.viewmodel.vm

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import com.github.velvevel.common.viewmodel.contract.WelfareEffect
import com.github.velvevel.common.viewmodel.contract.WelfareEvent
import com.github.velvevel.common.viewmodel.contract.WelfareState
import com.github.velvevel.core.api.ApiException
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.api.WelfareInfo
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.core.viewmodel.UiAction
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The welfare centre and the red envelope of the video detail screen (activity-scoped): the
 * account's coins, balance and rate, the daily "watch videos" tasks, and the seconds watched for
 * the pending task.
 */
class WelfareVM(private val api: AppApi) : BaseVM<WelfareState, WelfareEffect>(WelfareState()) {

    /**
     * GIF_DURATION is how long showGif stays true after a reward: 2000 ms.
     */
    companion object {
        //领取金币动画的显示时长，毫秒
        private const val GIF_DURATION = 2000L
    }

    //完成任务并领奖一次只走一个，重复的倒计时结束不会把同一个任务领两次
    private val finishMutex = Mutex()

    /**
     * combine emits at once with the current pair, then again whenever either flow changes.
     * Because StateFlow drops equal values, only real changes reload. The flow runs as long as
     * viewModelScope.
     */
    init {
        //当前账号：登录、换号或金币变化后重新加载福利数据
        combine(ConfigRepository.token, ConfigRepository.userInfo) { _, user -> user }
            .onEach { user ->
                intent { reduce { state.copy(userInfo = user) } }
                // refreshData starts its own intent, so the user update and the reload are
                // separate state changes.
                refreshData()
            }
            .launchIn(viewModelScope)
    }

    /**
     * The single entry point for timer events. Each event maps to a private handler.
     */
    fun obtainEvent(event: WelfareEvent) {
        when (event) {
            WelfareEvent.DownTimerFinish -> downTimerFinish()
            is WelfareEvent.DownTimerTick -> downTimerTick(event.seconds)
        }
    }

    /**
     * 加载福利数据；已有内容时静默刷新，否则显示加载页
     */
    fun refreshData() {
        intent {
            // The page switches to loading only when content is not already shown, so a refresh
            // over existing data stays silent.
            if (state.uiAction.page != UiAction.Page.CONTENT) {
                reduce { state.copy(uiAction = UiAction.showLoadingPage()) }
            }
            try {
                // The token is read when the call is made, so a refresh started by the combine
                // uses the newest stored token.
                val info = api.welfare(ConfigRepository.token.value)
                reduce { state.withWelfare(info) }
            } catch (e: ApiException) {
                // Clearing the task list here also means a later downTimerFinish finds no pending
                // task and does nothing.
                if (e.code == AppApi.NEED_LOGIN) {
                    //还没有账号（token 无效）：没有看剧任务，只显示账号的金币
                    reduce {
                        state.copy(
                            uiAction = UiAction.showContentPage(),
                            coins = ConfigRepository.userInfo.value?.coins ?: 0.0,
                            balance = 0.0,
                            rate = "",
                            desc = "",
                            videoTaskList = persistentListOf()
                        )
                    }
                } else if (state.uiAction.page == UiAction.Page.CONTENT) {
                    // With content already on screen, other errors only show a toast, and the old
                    // data stays.
                    postSideEffect(WelfareEffect.Toast(e.message))
                } else {
                    // Without content, the error page shows the exception's message.
                    reduce { state.copy(uiAction = UiAction.showErrorPage(e.message)) }
                }
            }
        }
    }

    /**
     * 领取已完成（status 0）的看剧任务的金币
     */
    fun receiveVideoTaskReward(taskId: Int) {
        intent {
            // The dialog is turned off both when the claim succeeds and when it fails with
            // ApiException.
            reduce { state.copy(showLoadingDialog = true) }
            try {
                receiveReward(taskId)
            } catch (e: ApiException) {
                postSideEffect(WelfareEffect.Toast(e.message))
            }
            reduce { state.copy(showLoadingDialog = false) }
        }
    }

    //点击红包：打开福利中心
    fun clickRedEnvelope() {
        intent { postSideEffect(WelfareEffect.OpenWelfareCenterScreen) }
    }

    //红包拖动停靠后的位置，下次进入详情页时红包还在这里
    fun setDragOffset(offset: Offset) {
        intent { reduce { state.copy(redOffset = offset) } }
    }

    //视频暂停：停止计时
    fun playerIsPause() {
        intent { reduce { state.copy(isVideoPlaying = false) } }
    }

    /**
     * 视频开始或继续播放：开始计时。每一集的观看时长都计入同一个任务，[chapterId] 只表示有一集在播放
     */
    fun playerIsResume(@Suppress("UNUSED_PARAMETER") chapterId: String) {
        intent { reduce { state.copy(isVideoPlaying = true) } }
    }

    /**
     * Same as playerIsPause. Ticks that arrive while the playing flag is false add nothing.
     */
    fun pauseTimer() = playerIsPause()

    /**
     * Same as playerIsResume.
     */
    fun startTimer(chapterId: String) = playerIsResume(chapterId)

    /**
     * 播放中每走一秒计入观看时长；到达当前任务的时长后停住，等完成任务
     */
    private fun downTimerTick(seconds: Long) {
        intent {
            reduce {
                // A tick is dropped while paused, or once progress has reached maxProgress.
                if (!state.isVideoPlaying || state.progress >= state.maxProgress) {
                    state
                } else {
                    // The increase is capped at the remaining gap. For example, with progress 55
                    // of maxProgress 60, a 10-second tick adds 5 to currentPlaySecond, not 10.
                    state.copy(
                        currentPlaySecond = state.currentPlaySecond +
                                minOf(seconds, state.maxProgress - state.progress)
                    )
                }
            }
        }
    }

    /**
     * 当前看剧任务的时长已看满：未登录去登录；已登录则完成任务、领取金币、播放金币音效并显示动画
     */
    private fun downTimerFinish() {
        intent {
            // Overlapping finish events run one at a time under the mutex. The second one then
            // reads the state as updated by the first one's claim, not the earlier task.
            val rewarded = finishMutex.withLock {
                // The pending task is the first with status -1. None is found when every task is
                // done or the list is empty.
                val task = state.videoTaskList.firstOrNull { it.status == -1 }
                if (task == null || state.progress < state.maxProgress) {
                    return@withLock false
                }
                // A visitor, or no stored user, is sent to login instead. Nothing is claimed, so
                // no sound or animation follows.
                if (!ConfigRepository.isLogin()) {
                    postSideEffect(WelfareEffect.OpenLoginScreen)
                    return@withLock false
                }
                try {
                    // The task is first marked complete and that reply applied, then its coins are
                    // claimed. If the claim throws, the completed state from the first call stays.
                    val info = api.completeVideoTask(ConfigRepository.token.value, task.id)
                    reduce { state.withWelfare(info) }
                    receiveReward(task.id)
                    true
                } catch (e: ApiException) {
                    postSideEffect(WelfareEffect.Toast(e.message))
                    false
                }
            }
            // The sound and animation run outside the lock, so the two-second delay does not hold
            // up the next finish event.
            if (rewarded) {
                postSideEffect(WelfareEffect.PlayRedPackageMusic)
                reduce { state.copy(showGif = true) }
                delay(GIF_DURATION)
                reduce { state.copy(showGif = false) }
            }
        }
    }

    /**
     * Used by both the manual claim and the automatic finish, inside the caller's intent. Writing
     * userInfo fires the init combine, which reloads the welfare data once more.
     */
    private suspend fun Syntax<WelfareState, WelfareEffect>.receiveReward(taskId: Int) {
        val token = ConfigRepository.token.value
        val info = api.receiveVideoTaskReward(token, taskId)
        reduce { state.withWelfare(info) }
        //金币变了：更新当前账号
        ConfigRepository.userInfo.value = api.userInfo(token)
    }

    /**
     * 后台已完成的任务时长也算看过，所以观看时长至少是当前任务之前那个任务的时长
     */
    private fun WelfareState.withWelfare(info: WelfareInfo): WelfareState {
        val tasks = info.videoTasks.toPersistentList()
        // indexOfFirst gives -1 when no task is pending.
        val pendingIndex = tasks.indexOfFirst { it.status == -1 }
        // Example: with task times 30, 60 and 120 and the second task pending, doneSecond is 30.
        // If the pending task is at index 0, or none is pending, doneSecond is 0.
        val doneSecond = if (pendingIndex > 0) tasks[pendingIndex - 1].time.toLong() else 0L
        // coerceAtLeast only raises the counter, so seconds already counted locally are kept.
        return copy(
            uiAction = UiAction.showContentPage(),
            coins = info.coins,
            balance = info.balance,
            rate = info.rate,
            desc = info.desc,
            videoTaskList = tasks,
            currentPlaySecond = currentPlaySecond.coerceAtLeast(doneSecond)
        )
    }
}
