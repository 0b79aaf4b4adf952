/*
 * Shows the agreement page picked by type, under a title bar whose back button calls navigateUp.
 * The body is an empty box filling the scaffold's padded area.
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
 * @Description: 用户协议（type 1）/ 隐私政策（type 2）
 */
@Composable
fun UserAgreementScreen(
    navigator: DestinationsNavigator,
    type: Int
) {
    // Only type 1 gives the user agreement title; 2 and every other value, 0 included, fall
    // through to the privacy policy title.
    PageScaffold(
        title = stringResource(
            if (type == 1) R.string.login_user_agreement else R.string.login_privacy_policy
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
