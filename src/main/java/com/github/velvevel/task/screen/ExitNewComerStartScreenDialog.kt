/*
 * Three exit-confirmation dialogs for the newcomer start page that differ only in message text
 * and, for the third, in width; each delegates to one private content composable built on
 * NewComerDialogContent. Stay pops only the dialog, while leave pops back to MainScreen.
 */
package com.github.velvevel.task.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.velvevel.act.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * 退出新手开始页dialog1：留下（关闭弹窗）或离开（回到首页）
 */
@Composable
fun ExitNewComerStartScreen1Dialog(destinationsNavigator: DestinationsNavigator) {
    ExitNewComerStartScreenDialogContent(
        destinationsNavigator,
        message = stringResource(R.string.act_exit_new_comer_start_message1)
    )
}

/**
 * 退出新手开始页dialog2
 */
@Composable
fun ExitNewComerStartScreen2Dialog(destinationsNavigator: DestinationsNavigator) {
    ExitNewComerStartScreenDialogContent(
        destinationsNavigator,
        message = stringResource(R.string.act_exit_new_comer_start_message2)
    )
}

/**
 * 退出新手开始页dialog3，铺满屏幕宽度（FullWidthDialogStyle）
 */
@Composable
fun ExitNewComerStartScreen3Dialog(destinationsNavigator: DestinationsNavigator) {
    // Passing fillMaxWidth replaces the 292 dp default, so this dialog spans all the width it is
    // given.
    ExitNewComerStartScreenDialogContent(
        destinationsNavigator,
        message = stringResource(R.string.act_exit_new_comer_start_message3),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun ExitNewComerStartScreenDialogContent(
    destinationsNavigator: DestinationsNavigator,
    message: String,
    modifier: Modifier = Modifier.width(292.dp),
) {
    // inclusive is false, so MainScreen stays on the stack and everything above it is removed; the
    // route string must match MainScreen's route.
    NewComerDialogContent(
        title = stringResource(R.string.act_exit_new_comer_start_title),
        message = message,
        modifier = modifier,
        // 留下：关闭弹窗
        buttonText = stringResource(R.string.act_stay),
        onClickButton = { destinationsNavigator.navigateUp() },
        // 离开：回到首页，新手开始页和本弹窗一起出栈
        secondaryText = stringResource(R.string.act_leave),
        onClickSecondary = { destinationsNavigator.popBackStack("MainScreen", false) },
    )
}
