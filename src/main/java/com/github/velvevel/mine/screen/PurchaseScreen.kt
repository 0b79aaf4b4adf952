/*
 * Purchase record page: a TitledPage with the mine_purchase title whose back action calls
 * navigator.navigateUp(); no records are passed in.
 */
package com.github.velvevel.mine.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 购买记录
 */
@Composable
fun PurchaseScreen(
    navigator: DestinationsNavigator
) {
    TitledPage(
        title = stringResource(R.string.mine_purchase),
        onClickBack = {
            navigator.navigateUp()
        }
    )
}
