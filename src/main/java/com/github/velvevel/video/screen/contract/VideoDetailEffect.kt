/*
 * One-shot commands VideoDetailVM posts for the screen to act on, such as opening login or
 * dialogs, playing an ad, scrolling the pager or showing a toast, apart from the lasting
 * VideoDetailState.
 */
package com.github.velvevel.video.screen.contract

sealed class VideoDetailEffect {
    data class Toast(val text: String) : VideoDetailEffect()

    //需要登录：打开登录页
    data object OpenLogin : VideoDetailEffect()

    //选集弹窗
    data object ShowChooseChapterDialog : VideoDetailEffect()
    /**
     * chooseChapter posts this for every pick, even an index outside the list.
     */
    data object HideChooseChapterDialog : VideoDetailEffect()

    //解锁方式弹窗（看广告 / 华币）
    data class ShowChooseUnlockTypeDialog(val chapterId: String) : VideoDetailEffect()
    /**
     * Posted when the reward ad starts showing and after any diamond unlock answer.
     */
    data object HideChooseUnlockTypeDialog : VideoDetailEffect()

    //播放激励广告，奖励解锁 chapterId
    data class ShowRewardAd(val chapterId: String) : VideoDetailEffect()

    //翻到第 index 集
    data class ScrollToIndex(val index: Int) : VideoDetailEffect()

    //华币不足：打开充值弹窗
    data class ShowRechargeDialog(val needDiamond: Double) : VideoDetailEffect()
}
