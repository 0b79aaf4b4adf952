/*
 * A titled page for the chosen login type, with a back button that calls navigateUp and an empty
 * Box as its body filling the padded area.
 */
package com.github.velvevel.login.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.login.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 验证码登录，由登录方式的按钮打开
 */
@Composable
fun VerifyCodeScreen(
    navigator: DestinationsNavigator,
    loginType: LoginType
) {
    PageScaffold(
        title = stringResource(
            when (loginType) {
                // This when is an expression over the enum, so it must cover every LoginType;
                // adding a constant will not compile until that constant gets a title here.
                LoginType.PHONE -> R.string.login_mobile_phone_login
            }
        ),
        titleBar = {
            TitleBar(
                title = it,
                onClickBack = {
                    navigator.navigateUp()
                }
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding))
    }
}
