/*
 * Avatar choice page: a TitledPage titled from mine_choose_avatar. Pressing back calls
 * navigator.navigateUp(), and no avatar list is passed in.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 选择头像
 */
@Composable
fun ChooseAvatarScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_choose_avatar),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
