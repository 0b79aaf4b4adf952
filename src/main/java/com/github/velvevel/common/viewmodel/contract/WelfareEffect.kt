/*
 * One-off effects the welfare view model posts for the UI to act on: a toast, two screen openings
 * and a sound.
 */
package com.github.velvevel.common.viewmodel.contract

sealed class WelfareEffect {
    data class Toast(val text: String) : WelfareEffect()

    //未登录时看剧任务完成：去登录
    data object OpenLoginScreen : WelfareEffect()

    //点击红包：打开福利中心
    data object OpenWelfareCenterScreen : WelfareEffect()

    //看剧任务奖励已领取：播放金币音效
    data object PlayRedPackageMusic : WelfareEffect()
}
