package com.github.velvevel.video.screen.contract

import com.github.velvevel.core.entity.video.VideoInfo
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The home video feed: videos and native-ad slots, one pager page each. */
data class VideoState(
    val list: PersistentList<VideoInfo> = persistentListOf(),
    //已加载的页数
    val page: Int = 0,
    val hasMore: Boolean = true,
    //清屏
    val clearScreen: Boolean = false,
    //看剧领金币提示：还有未完成的看剧任务时显示
    val showPlayVideoGetCoinTips: Boolean = false,
)
