/*
 * Invite-code binding page, built only from TitledPage with its title string and a back action
 * that calls navigator.navigateUp() to leave.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 绑定邀请码
 */
@Composable
fun BindInviteCodeScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_bind_invite_code),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
