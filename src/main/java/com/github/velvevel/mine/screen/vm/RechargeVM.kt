/*
 * Backs the recharge screen: a collector keeps balance equal to the shared user's diamond value,
 * load fetches the coin options and service contact, and paying is payStart, which only raises the
 * loading dialog, then payResult for the selected option. The user returned by the backend goes to
 * ConfigRepository, so balance here and the user on other screens update through one flow.
 */
package com.github.velvevel.mine.screen.vm

import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.common.viewmodel.contract.RechargeState
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.ext.toXmlString
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.core.viewmodel.UiAction
import com.github.velvevel.mine.R
import com.github.velvevel.mine.screen.contract.RechargeEffect
import kotlinx.collections.immutable.toPersistentList

/**
 * Recharge: the balance of the current account, the coin options and the service contact. The
 * screen pays through the billing client; the backend credits the coins only for a paid order.
 */
class RechargeVM(
    private val api: AppApi = DIContainer.instance.api
) : BaseVM<RechargeState, RechargeEffect>(RechargeState(uiAction = UiAction.showLoadingPage())) {

    init {
        intent {
            // Runs in its own intent because collect on the user StateFlow never returns; a null
            // user shows a balance of 0.0.
            ConfigRepository.userInfo.collect { userInfo ->
                reduce { state.copy(balance = userInfo?.diamond ?: 0.0) }
            }
        }
        load()
    }

    //加载充值档位和客服联系方式
    fun load() {
        intent {
            reduce { state.copy(uiAction = UiAction.showLoadingPage()) }
            // The options are fetched first, then the config; if either call throws, the whole
            // load shows the error page.
            runCatching { api.rechargeOptions() to api.config().serviceContact }
                .onSuccess { (coinInfos, serviceContactInfo) ->
                    reduce {
                        // selectedIndex resets to 0 on every successful load, even when the list
                        // is empty.
                        state.copy(
                            uiAction = if (coinInfos.isEmpty()) UiAction.showEmptyPage() else UiAction.showContentPage(),
                            coinInfos = coinInfos.toPersistentList(),
                            selectedIndex = 0,
                            serviceContactInfo = serviceContactInfo
                        )
                    }
                }
                .onFailure { e ->
                    reduce { state.copy(uiAction = UiAction.showErrorPage(e.message.orEmpty())) }
                }
        }
    }

    //选择充值档位
    fun selectCoin(index: Int) {
        intent {
            // Out-of-range indices are ignored; with three options, index 3 leaves the selection
            // as it was.
            if (index in state.coinInfos.indices) {
                reduce { state.copy(selectedIndex = index) }
            }
        }
    }

    //开始支付所选档位，等待支付结果
    fun payStart() {
        intent {
            reduce { state.copy(showLoadingDialog = true) }
        }
    }

    //支付结果：后台只为已支付的订单充值
    fun payResult(paid: Boolean) {
        intent {
            // With no selected option it returns at once and makes no request.
            val coinInfo = state.selectedCoinInfo ?: return@intent
            runCatching { api.recharge(ConfigRepository.token.value, coinInfo.id, paid) }
                .onSuccess { userInfo ->
                    ConfigRepository.userInfo.value = userInfo
                    reduce { state.copy(showLoadingDialog = false) }
                    postSideEffect(RechargeEffect.Toast(R.string.mine_recharge_successful.toXmlString()))
                }
                .onFailure { e ->
                    reduce { state.copy(showLoadingDialog = false) }
                    postSideEffect(RechargeEffect.Toast(e.message.orEmpty()))
                }
        }
    }
}
