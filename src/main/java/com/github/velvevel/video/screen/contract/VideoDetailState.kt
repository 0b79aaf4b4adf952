/*
 * Everything the detail screen draws, held by VideoDetailVM and changed only by copying in reduce;
 * resetVM replaces it with these defaults.
 */
package com.github.velvevel.video.screen.contract

import com.github.velvevel.core.entity.video.VideoChapterDetailInfo
import com.github.velvevel.core.entity.video.VideoDetailVideoInfo
import com.github.velvevel.core.viewmodel.UiAction
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * getData sets currentPlayIndex to the start chapter's index, or 0 when that id is not in
 * totalList, and the player pauses while needPause is true.
 */
data class VideoDetailState(
    //页面UI状态
    val uiAction: UiAction = UiAction.showLoadingPage(),
    val showLoadingDialog: Boolean = false,

    //剧集信息，null = 还未加载
    val videoInfo: VideoDetailVideoInfo? = null,
    //全部剧集，每集一页
    val totalList: PersistentList<VideoChapterDetailInfo> = persistentListOf(),
    //当前播放的剧集下标和名称
    val currentPlayIndex: Int = 0,
    val currentChapterName: String = "",

    //清屏：隐藏点赞和收藏
    val clearScreen: Boolean = false,
    //有弹窗盖住页面时暂停播放
    val needPause: Boolean = false,

    //选集弹窗、解锁弹窗是否在返回栈中
    val chooseChapterDialogIsShowing: Boolean = false,
    val chooseUnlockTypeDialogIsShowing: Boolean = false,
)
