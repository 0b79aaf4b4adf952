/*
 * Immutable state for the recharge page: page status, balance, recharge options, the chosen option
 * and a service contact.
 */
package com.github.velvevel.common.viewmodel.contract

import com.github.velvevel.core.entity.mine.CoinInfo
import com.github.velvevel.core.viewmodel.UiAction
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class RechargeState(
    //页面UI状态
    val uiAction: UiAction = UiAction.showContentPage(),
    val showLoadingDialog: Boolean = false,
    //华币余额
    val balance: Double = 0.0,
    //充值档位
    val coinInfos: PersistentList<CoinInfo> = persistentListOf(),
    val selectedIndex: Int = 0,
    //客服联系方式
    val serviceContactInfo: String = "",
) {
    /**
     * Gives null when the list is empty or selectedIndex is out of range, for example index 0 of
     * an empty list.
     */
    val selectedCoinInfo: CoinInfo? get() = coinInfos.getOrNull(selectedIndex)
}
