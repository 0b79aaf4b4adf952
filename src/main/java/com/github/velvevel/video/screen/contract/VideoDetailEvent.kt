package com.github.velvevel.video.screen.contract

/** The screen's events; VideoDetailVM.obtainEvent hands each one to the VM method of the same job. */
sealed class VideoDetailEvent {
    //返回栈上报：进入、离开剧集
    data object ReportView : VideoDetailEvent()
    class ReportClose : VideoDetailEvent()

    //激励广告：开始加载、失败、展示、奖励（解锁 chapterId）
    data object PlayAdStart : VideoDetailEvent()
    data object PlayAdFailed : VideoDetailEvent()
    data object PlayAdShow : VideoDetailEvent()
    data class PlayAdFinish(val chapterId: String) : VideoDetailEvent()

    //翻页：先更新当前下标，再切换到该集
    data class UpdateCurrentPlayIndex(val index: Int) : VideoDetailEvent()
    data class SwitchChapter(val chapterId: String) : VideoDetailEvent()

    data class ChangeLikeState(val chapterId: String) : VideoDetailEvent()
    data class ChangeCollectState(val chapterId: String) : VideoDetailEvent()
    data object ChangeClearScreenState : VideoDetailEvent()

    //单集播放完成：播下一集
    data class PlayOnceComplete(val videoId: String) : VideoDetailEvent()

    data object ShowChooseChapterDialog : VideoDetailEvent()
}
