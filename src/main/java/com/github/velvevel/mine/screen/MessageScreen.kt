/*
 * Messages page: TitledPage gets the mine_message title and a back handler calling
 * navigator.navigateUp(); nothing else is passed to it.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 消息
 */
@Composable
fun MessageScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_message),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
