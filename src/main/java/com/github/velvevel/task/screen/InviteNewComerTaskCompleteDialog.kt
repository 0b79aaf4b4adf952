/*
 * Three task-complete dialogs that differ only in message text; each uses the shared private
 * content, whose single confirm button closes the dialog with navigateUp.
 */
package com.github.velvevel.task.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.act.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * 任务完成1对话框：确定后关闭
 */
@Composable
fun InviteNewComerTaskComplete1Dialog(destinationsNavigator: DestinationsNavigator) {
    // Message variant 1; the title and the button text are shared by all three.
    InviteNewComerTaskCompleteDialogContent(
        destinationsNavigator,
        message = stringResource(R.string.act_task_complete_message1)
    )
}

/**
 * 任务完成2对话框
 */
@Composable
fun InviteNewComerTaskComplete2Dialog(destinationsNavigator: DestinationsNavigator) {
    InviteNewComerTaskCompleteDialogContent(
        destinationsNavigator,
        message = stringResource(R.string.act_task_complete_message2)
    )
}

/**
 * 任务完成3对话框
 */
@Composable
fun InviteNewComerTaskComplete3Dialog(destinationsNavigator: DestinationsNavigator) {
    InviteNewComerTaskCompleteDialogContent(
        destinationsNavigator,
        message = stringResource(R.string.act_task_complete_message3)
    )
}

@Composable
private fun InviteNewComerTaskCompleteDialogContent(
    destinationsNavigator: DestinationsNavigator,
    message: String,
) {
    // No onClickClose is passed, so no close icon is shown, and the width is
    // NewComerDialogContent's 292 dp default.
    NewComerDialogContent(
        title = stringResource(R.string.act_task_complete_title),
        message = message,
        buttonText = stringResource(R.string.act_confirm),
        onClickButton = { destinationsNavigator.navigateUp() },
    )
}
