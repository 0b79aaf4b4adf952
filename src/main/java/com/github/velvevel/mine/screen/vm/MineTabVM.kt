/*
 * Holds the mine tab's state: two long-lived collectors copy the shared user into state and fetch
 * the user for each non-empty token, and on-demand calls load the customer service list for a
 * dialog. Fetched users are written to ConfigRepository rather than to state, so the userInfo
 * collector is the one path by which a user reaches the screen.
 */
package com.github.velvevel.mine.screen.vm

import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.core.viewmodel.UiAction
import com.github.velvevel.mine.screen.contract.MineTabEffect
import com.github.velvevel.mine.screen.contract.MineTabState
import kotlinx.collections.immutable.toPersistentList

/**
 * The mine tab shows the current account. The user is loaded with the current token whenever the
 * token changes (first sign-up, login), and the shown user follows ConfigRepository.userInfo, so a
 * change made anywhere else (recharge, login) shows here too.
 */
class MineTabVM(
    private val api: AppApi = DIContainer.instance.api
) : BaseVM<MineTabState, MineTabEffect>(MineTabState()) {

    init {
        // Each collector runs in its own intent: collect on the user StateFlow never returns, so a
        // second collect in the same block would never start.
        intent {
            ConfigRepository.userInfo.collect { userInfo ->
                reduce {
                    // A null user leaves uiAction unchanged, so a page still loading or showing an
                    // error stays that way.
                    state.copy(
                        userInfo = userInfo,
                        uiAction = if (userInfo != null) UiAction.showContentPage() else state.uiAction
                    )
                }
            }
        }
        intent {
            ConfigRepository.token.collect { token ->
                if (token.isNotEmpty()) {
                    // An empty token is skipped, so no request is made while signed out.
                    loadUserInfo(token)
                }
            }
        }
    }

    private fun loadUserInfo(token: String) {
        intent {
            runCatching { api.userInfo(token) }
                .onSuccess { userInfo ->
                    ConfigRepository.userInfo.value = userInfo
                }
                .onFailure { e ->
                    if (state.userInfo == null) {
                        // Once a user is shown, a failed reload keeps the content and only shows
                        // the toast.
                        reduce { state.copy(uiAction = UiAction.showErrorPage(e.message.orEmpty())) }
                    }
                    postSideEffect(MineTabEffect.Toast(e.message.orEmpty()))
                }
        }
    }

    //显示客服弹窗
    fun showCustomerServiceDialog() {
        intent {
            reduce { state.copy(showLoadingDialog = true) }
            runCatching { api.customerServices() }
                .onSuccess { list ->
                    reduce {
                        state.copy(
                            showLoadingDialog = false,
                            customerServiceList = list.toPersistentList(),
                            showCustomerService = true
                        )
                    }
                }
                .onFailure { e ->
                    reduce { state.copy(showLoadingDialog = false) }
                    // On failure the loading dialog is hidden and showCustomerService stays false,
                    // so no empty dialog opens.
                    postSideEffect(MineTabEffect.Toast(e.message.orEmpty()))
                }
        }
    }

    //隐藏客服弹窗
    fun hideCustomerServiceDialog() {
        intent {
            reduce { state.copy(showCustomerService = false) }
        }
    }
}
