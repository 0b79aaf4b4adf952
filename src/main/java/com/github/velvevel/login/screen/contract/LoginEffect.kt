/*
 * One-shot events LoginVM posts: a toast text or login success.
 */
package com.github.velvevel.login.screen.contract

sealed class LoginEffect {
    data class Toast(val text: String) : LoginEffect()

    //登录成功，返回主页
    data object LoginSuccess : LoginEffect()
}
