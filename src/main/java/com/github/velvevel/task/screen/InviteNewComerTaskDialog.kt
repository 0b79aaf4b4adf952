/*
 * Shows the invite task dialog, whose action button opens the invite QR code dialog.
 */
package com.github.velvevel.task.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.github.velvevel.act.R
import com.ramcosta.composedestinations.generated.act.destinations.InviteNewComerQrcodeDialogDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * 邀请新人任务对话框：去邀请打开邀请二维码对话框
 */
@Composable
fun InviteNewComerTaskDialog(destinationsNavigator: DestinationsNavigator) {
    // navigate pushes the QR dialog above this one, so closing the QR dialog returns here; the
    // close icon pops this dialog.
    NewComerDialogContent(
        title = stringResource(R.string.act_invite_new_comer_task_title),
        message = stringResource(R.string.act_invite_new_comer_task_message),
        buttonText = stringResource(R.string.act_go_invite),
        onClickButton = { destinationsNavigator.navigate(InviteNewComerQrcodeDialogDestination) },
        onClickClose = { destinationsNavigator.navigateUp() },
    )
}
