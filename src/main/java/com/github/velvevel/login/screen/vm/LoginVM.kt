/*
 * Keeps the agreement checkbox in state and gates WeChat login on it. A login runs inside one
 * orbit intent. It checks the box, shows the loading dialog, suspends for the WeChat auth code and
 * calls the backend. It then stores the results, hides the dialog and posts an effect. Any failure
 * along the way, in auth or in the network call, hides the dialog and becomes a toast.
 */
package com.github.velvevel.login.screen.vm

import com.github.velvevel.common.di.DIContainer
import com.github.velvevel.core.api.AppApi
import com.github.velvevel.core.ext.toXmlString
import com.github.velvevel.core.mmkv.ConfigRepository
import com.github.velvevel.core.viewmodel.BaseVM
import com.github.velvevel.login.R
import com.github.velvevel.login.screen.contract.LoginEffect
import com.github.velvevel.login.screen.contract.LoginState
import com.github.velvevel.login.wechat.WechatAuth
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * WeChat login: the user must agree to the agreements first; the WeChat auth code is exchanged
 * with the backend for a token and the account, which become the current ones.
 */
class LoginVM(
    private val api: AppApi = DIContainer.instance.api
) : BaseVM<LoginState, LoginEffect>(LoginState()) {

    //勾选或取消用户协议
    fun changeUserAgreementCheck(isChecked: Boolean) {
        intent {
            reduce { state.copy(isCheckedUserAgreement = isChecked) }
        }
    }

    //微信登录，需先同意用户协议
    fun wechatAuthWithCheckAgreement() {
        intent {
            // When the box is unchecked, the loading dialog is never shown and no WeChat auth
            // starts.
            if (!state.isCheckedUserAgreement) {
                postSideEffect(LoginEffect.Toast(R.string.login_agree_first.toXmlString()))
                return@intent
            }
            reduce { state.copy(showLoadingDialog = true) }
            // wechatAuthCode suspends until WechatAuth calls back; its onError arrives here as an
            // IllegalStateException carrying the WeChat message.
            runCatching { api.wechatLogin(wechatAuthCode()) }
                .onSuccess { result ->
                    ConfigRepository.token.value = result.token
                    ConfigRepository.userInfo.value = result.user
                    // Token and user are stored before LoginSuccess is posted, so whatever reacts
                    // to that effect already finds them in ConfigRepository.
                    reduce { state.copy(showLoadingDialog = false) }
                    postSideEffect(LoginEffect.LoginSuccess)
                }
                .onFailure { e ->
                    reduce { state.copy(showLoadingDialog = false) }
                    postSideEffect(LoginEffect.Toast(e.message.orEmpty()))
                }
        }
    }

    //向微信申请授权码
    private suspend fun wechatAuthCode(): String = suspendCancellableCoroutine { continuation ->
        WechatAuth.auth(
            onCode = { code -> continuation.resume(code) },
            onError = { message -> continuation.resumeWithException(IllegalStateException(message)) }
        )
    }
}
