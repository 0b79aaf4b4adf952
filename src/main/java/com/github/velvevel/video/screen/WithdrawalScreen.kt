/*
 * Shows the withdrawal page: a title bar whose back action navigates up, over an empty full-size
 * box.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.video.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 提现
 */
@Composable
fun WithdrawalScreen(
    navigator: DestinationsNavigator
) {
    // The value PageScaffold hands to titleBar is used as TitleBar's title, and the body is padded
    // by the scaffold's padding so it stays clear of the bar.
    PageScaffold(
        title = stringResource(R.string.video_welfare_withdrawal),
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
