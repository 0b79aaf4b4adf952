package com.github.velvevel.task.screen.contract

/**
 * 新手开始页的状态
 */
data class NewComerStartState(
    // 是否正在播放开启红包动画
    val showOpenRedPackageAnim: Boolean = false,
    // 动画已播放的帧数
    val animTimes: Int = 0,
    // 红包当前的位移，单位dp
    val redPackageTransDp: Float = 0f,
)
