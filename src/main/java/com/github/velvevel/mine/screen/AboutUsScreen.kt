/*
 * About-us page: a TitledPage with the mine_about_us title whose back action calls
 * navigator.navigateUp(); it takes no other arguments or content.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 关于我们
 */
@Composable
fun AboutUsScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_about_us),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
