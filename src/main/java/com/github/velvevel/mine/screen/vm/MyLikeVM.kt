/*
 * Loads the signed-in user's likes in pages of PAGE_SIZE, using the token from ConfigRepository.
 * firstLoad drives the full-page loading, empty and error states; refresh reloads page one behind
 * the pull indicator; loadMore appends the next page. state.page records the last page loaded, so
 * each load either resets it to FIRST_PAGE or advances it by one.
 */
package com.github.velvevel.mine.screen.vm

import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.core.viewmodel.UiAction
import com.github.velvevel.mine.screen.contract.MyLikeEffect
import com.github.velvevel.mine.screen.contract.MyLikeState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * The signed-in user's liked chapters, page by page.
 */
class MyLikeVM(
    private val api: AppApi = DIContainer.instance.api
) : BaseVM<MyLikeState, MyLikeEffect>(MyLikeState()) {

    /**
     * Pages are counted from 1; page 0 in state means none is loaded yet.
     */
    companion object {
        //首页页码
        const val FIRST_PAGE = 1

        //每页条数，三列的整数倍
        const val PAGE_SIZE = 18
    }

    init {
        firstLoad()
    }

    //首次加载，显示加载页
    fun firstLoad() {
        intent {
            reduce { state.copy(uiAction = UiAction.showLoadingPage()) }
            runCatching { api.likes(ConfigRepository.token.value, FIRST_PAGE, PAGE_SIZE) }
                .onSuccess { page ->
                    reduce {
                        state.copy(
                            uiAction = if (page.list.isEmpty()) UiAction.showEmptyPage() else UiAction.showContentPage(),
                            list = page.list.toPersistentList(),
                            page = FIRST_PAGE,
                            hasMore = page.hasMore
                        )
                    }
                }
                .onFailure { e ->
                    reduce {
                        // A failed first load clears the list and sets hasMore false, so loadMore
                        // does nothing until a later load succeeds.
                        state.copy(
                            uiAction = UiAction.showErrorPage(e.message.orEmpty()),
                            list = persistentListOf(),
                            page = 0,
                            hasMore = false
                        )
                    }
                }
        }
    }

    //下拉刷新，从第一页重新加载
    fun refresh() {
        intent {
            reduce { state.copy(isRefreshing = true) }
            runCatching { api.likes(ConfigRepository.token.value, FIRST_PAGE, PAGE_SIZE) }
                .onSuccess { page ->
                    reduce {
                        state.copy(
                            isRefreshing = false,
                            uiAction = if (page.list.isEmpty()) UiAction.showEmptyPage() else UiAction.showContentPage(),
                            list = page.list.toPersistentList(),
                            page = FIRST_PAGE,
                            hasMore = page.hasMore
                        )
                    }
                }
                .onFailure { e ->
                    reduce { state.copy(isRefreshing = false) }
                    // On failure the current list, page and uiAction stay; only the indicator is
                    // cleared and a toast is shown.
                    postSideEffect(MyLikeEffect.Toast(e.message.orEmpty()))
                }
        }
    }

    //加载下一页
    fun loadMore() {
        intent {
            // Skips when there is no next page or a load or refresh is already flagged in state.
            if (!state.hasMore || state.isLoading || state.isRefreshing) {
                return@intent
            }
            reduce { state.copy(isLoading = true) }
            // Example: after firstLoad page is 1, so this requests page 2; on failure page stays 1
            // and the next call asks for page 2 again.
            val nextPage = state.page + 1
            runCatching { api.likes(ConfigRepository.token.value, nextPage, PAGE_SIZE) }
                .onSuccess { page ->
                    reduce {
                        state.copy(
                            isLoading = false,
                            list = state.list.addAll(page.list),
                            page = nextPage,
                            hasMore = page.hasMore
                        )
                    }
                }
                .onFailure { e ->
                    reduce { state.copy(isLoading = false) }
                    postSideEffect(MyLikeEffect.Toast(e.message.orEmpty()))
                }
        }
    }
}
