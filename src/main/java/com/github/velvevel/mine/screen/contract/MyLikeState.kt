/*
 * Immutable state of the paged likes list kept by MyLikeVM.
 */
package com.github.velvevel.mine.screen.contract

import com.github.velvevel.core.entity.video.VideoCollectInfo
import com.github.velvevel.core.viewmodel.UiAction
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * page 0 means no page is loaded; hasMore false stops loadMore, and isLoading or isRefreshing
 * blocks another page load.
 */
data class MyLikeState(
    //页面UI状态
    val uiAction: UiAction = UiAction.showLoadingPage(),
    val showLoadingDialog: Boolean = false,
    //下拉刷新中
    val isRefreshing: Boolean = false,
    //加载更多中
    val isLoading: Boolean = false,
    val list: PersistentList<VideoCollectInfo> = persistentListOf(),
    //最后加载的页码
    val page: Int = 0,
    val hasMore: Boolean = false,
)
