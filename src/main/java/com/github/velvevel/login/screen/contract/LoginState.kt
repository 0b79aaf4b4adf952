/*
 * LoginVM's screen state; it starts on the content page with no dialog and the agreement
 * unchecked.
 */
package com.github.velvevel.login.screen.contract

import com.github.velvevel.core.viewmodel.UiAction

data class LoginState(
    //页面UI状态
    val uiAction: UiAction = UiAction.showContentPage(),
    val showLoadingDialog: Boolean = false,
    //是否已勾选用户协议
    val isCheckedUserAgreement: Boolean = false,
)
