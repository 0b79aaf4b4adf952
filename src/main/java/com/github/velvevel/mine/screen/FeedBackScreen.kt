/*
 * Feedback page made of a TitledPage alone: the mine_feed_back title and a back action that goes
 * up through the navigator.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 意见反馈
 */
@Composable
fun FeedBackScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_feed_back),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
