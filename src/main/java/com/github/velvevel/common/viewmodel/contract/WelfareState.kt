/*
 * Carries the welfare page's UI state: loading flags, user, coin and balance figures, and the
 * video task list from which the progress values for the current task are derived.
 */
package com.github.velvevel.common.viewmodel.contract

import androidx.compose.ui.geometry.Offset
import com.github.velvevel.core.entity.UserInfo
import com.github.velvevel.core.entity.video.VideoTaskInfo
import com.github.velvevel.core.viewmodel.UiAction
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class WelfareState(
    //页面UI状态
    val uiAction: UiAction = UiAction.showLoadingPage(),
    val showLoadingDialog: Boolean = false,
    val isRefreshing: Boolean = false,

    val userInfo: UserInfo? = null,
    val redOffset: Offset = Offset.Zero,
    val currentPlaySecond: Long = 0,
    val isVideoPlaying: Boolean = false,

    val coins: Double = 0.0,

    val balance: Double = 0.0,
    val rate: String = "",

    val desc: String = "",
    val videoTaskList: PersistentList<VideoTaskInfo> = persistentListOf(),
    val showGif: Boolean = false
) {

    /**
     * Progress within the first task whose status is -1: played seconds minus the previous task's
     * time, or minus 0 for the first task. E.g. task times 30 and 60, index 1 pending, 45 seconds
     * played give 15. With no such task it is 100.
     */
    val progress get() = videoTaskList.indexOfFirst { it.status == -1 }.let {
        if (it >= 0 && it < videoTaskList.size) {
            //已完成时间
            val completeProgress = videoTaskList.getOrNull(it - 1)?.time ?: 0
            currentPlaySecond - completeProgress
        } else {
            100L
        }

    }

    /**
     * Length of that same task, its time minus the previous task's, so 60 - 30 = 30 above; with no
     * pending task it is 100, equal to progress.
     */
    val maxProgress get() = videoTaskList.indexOfFirst { it.status == -1 }.let {
        if (it >= 0 && it < videoTaskList.size) {
            //已完成时间
            val completeProgress = videoTaskList.getOrNull(it - 1)?.time ?: 0
            //最大完成时间
            (videoTaskList[it].time - completeProgress).toLong()
        } else {
            100L
        }

    }

    val showSeeVideoTask get() = videoTaskList.isNotEmpty()

    val showWithdrawalBtn get() = true


}
