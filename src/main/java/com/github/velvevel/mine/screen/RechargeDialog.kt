/*
 * Builds the dialog body: a white rounded card with the diamond count line and a button to the
 * recharge screen. needDiamond arrives as text and is formatted only when it parses as a number.
 * Navigation replaces the dialog rather than stacking on top of it, so back from the recharge
 * screen skips the dialog.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.common.composables.ThemeButton
import com.github.velvevel.core.ext.formatDecimal
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.generated.mine.destinations.RechargeDialogDestination
import com.ramcosta.composedestinations.generated.mine.destinations.RechargeScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Shown from video detail when the diamonds are not enough to unlock a chapter: how many are
 * needed, and the way to the recharge screen, which takes this dialog's place.
 */
@Composable
fun RechargeDialog(
    navigator: DestinationsNavigator,
    needDiamond: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = color_ffffff, shape = RoundedCornerShape(15.dp))
            .padding(horizontal = 20.dp, vertical = 25.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(
                R.string.mine_need_diamond_x,
                needDiamond.toDoubleOrNull()?.formatDecimal() ?: needDiamond
            ),
            color = textColor333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        ThemeButton(
            height = 40.dp,
            text = stringResource(R.string.mine_go_recharge),
            contentPaddingValues = PaddingValues(horizontal = 40.dp),
            textSize = 14.sp,
            onClick = {
                navigator.navigate(RechargeScreenDestination) {
                    // popUpTo the dialog's own route with inclusive = true removes the dialog from
                    // the back stack as RechargeScreen is pushed, so back from recharge returns to
                    // the entry that was below the dialog.
                    popUpTo(RechargeDialogDestination.route) {
                        inclusive = true
                    }
                }
            }
        )
    }
}
