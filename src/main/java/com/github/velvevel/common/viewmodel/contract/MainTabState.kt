package com.github.velvevel.common.viewmodel.contract

data class MainTabState(
    //底部导航栏样式：true 深色（视频页），false 浅色（我的）
    val darkTabStyle: Boolean = true,
    //主页外层翻页器能否滑到详情页
    val canOpenDetail: Boolean = false,
    //首页当前视频
    val currentHomeVideoId: String = "",
    val currentHomeChapterId: String? = null,
    //注册奖励弹窗
    val showRegisterRewardDialog: Boolean = false,
    val registerReward: Double = 0.0,
)

sealed class MainTabEffect {
    /** Move the home tab's pager to [index]; every call is a new move, even to the same index. */
    data class SelectVideoTab(val index: Int) : MainTabEffect()
}
