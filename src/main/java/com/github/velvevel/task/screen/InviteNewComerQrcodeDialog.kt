/*
 * Shows the current user's invite link in a newcomer-style dialog that has only a close button.
 */
package com.github.velvevel.task.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.github.velvevel.act.R
import com.github.velvevel.core.mmkv.ConfigRepository
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * 邀请二维码对话框：显示当前用户的邀请链接
 */
@Composable
fun InviteNewComerQrcodeDialog(destinationsNavigator: DestinationsNavigator) {
    // Collected as state, so the link is rebuilt when the shared user changes; with no user the
    // link is built from an empty id.
    val userInfo by ConfigRepository.userInfo.collectAsState()
    NewComerDialogContent(
        title = stringResource(R.string.act_invite_qrcode_title),
        message = inviteLink(userInfo?.id ?: ""),
        onClickClose = { destinationsNavigator.navigateUp() },
    )
}

/**
 * 用户的邀请链接，邀请码即用户id
 */
fun inviteLink(userId: String): String = "https://h5.app.example/#/pages/invite?code=$userId"
