package com.github.velvevel.video.screen.vm

import androidx.lifecycle.viewModelScope
import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.core.api.ApiException
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.toaster.ToasterUtil
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.video.screen.contract.VideoState
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** The home video feed, page by page from the backend, with its ad slots. */
class VideoVM(
    private val api: AppApi = DIContainer.instance.api
) : BaseVM<VideoState, Nothing>(VideoState()) {

    /** One page load at a time: a request while one runs is dropped. */
    private val loading = Mutex()

    init {
        loadMore(true)
        // The coin tip follows the current account's video tasks; re-read when the account changes.
        viewModelScope.launch {
            ConfigRepository.token.collect { token -> refreshCoinTips(token) }
        }
    }

    /**
     * 加载下一页；isRefresh 为 true 时从第一页重新加载
     */
    fun loadMore(isRefresh: Boolean) = intent {
        if (!loading.tryLock()) return@intent
        try {
            if (!isRefresh && !state.hasMore) return@intent
            val page = if (isRefresh) 1 else state.page + 1
            val result = api.feed(ConfigRepository.token.value, page, PAGE_SIZE)
            reduce {
                state.copy(
                    list = if (isRefresh) result.list.toPersistentList() else state.list.addAll(result.list),
                    page = page,
                    hasMore = result.hasMore
                )
            }
        } catch (e: ApiException) {
            ToasterUtil.show(e.message)
        } finally {
            loading.unlock()
        }
    }

    /**
     * 切换清屏
     */
    fun switchClearScreen() = intent {
        reduce { state.copy(clearScreen = !state.clearScreen) }
    }

    private fun refreshCoinTips(token: String) = intent {
        val show = token.isNotEmpty() && try {
            api.welfare(token).videoTasks.any { it.status == -1 }
        } catch (e: ApiException) {
            false
        }
        reduce { state.copy(showPlayVideoGetCoinTips = show) }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
