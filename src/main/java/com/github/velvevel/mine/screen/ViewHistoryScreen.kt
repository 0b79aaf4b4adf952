/*
 * Shows the view-history page as a bare titled page with an empty body; back pops it with
 * navigateUp.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 观看历史
 */
@Composable
fun ViewHistoryScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_view_history),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
