/*
 * Immutable state of the mine tab, replaced through copy by MineTabVM.
 */
package com.github.velvevel.mine.screen.contract

import com.github.velvevel.core.entity.UserInfo
import com.github.velvevel.core.entity.mine.CustomerServiceInfo
import com.github.velvevel.core.viewmodel.UiAction
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Starts on the loading page with no user; customerServiceList is filled before
 * showCustomerService becomes true.
 */
data class MineTabState(
    //页面UI状态
    val uiAction: UiAction = UiAction.showLoadingPage(),
    val showLoadingDialog: Boolean = false,
    //当前账号
    val userInfo: UserInfo? = null,
    //客服弹窗
    val showCustomerService: Boolean = false,
    val customerServiceList: PersistentList<CustomerServiceInfo> = persistentListOf(),
)
