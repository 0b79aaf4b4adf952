/*
 * Timer events from the red envelope, which the welfare view model turns into watch-time updates.
 */
package com.github.velvevel.common.viewmodel.contract

sealed class WelfareEvent {
    //红包倒计时走完（当前看剧任务的进度到达最大值）
    data object DownTimerFinish : WelfareEvent()

    //红包倒计时走过 seconds 秒；只在视频播放时计入观看时长
    data class DownTimerTick(val seconds: Long) : WelfareEvent()
}
