/*
 * Draws the welfare center's top card: the coin count, a balance line, an optional exchange-rate
 * line and an optional withdrawal button. Every value comes in as a parameter and the button's
 * click goes straight to onWithdrawal, so the card keeps no state of its own.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color.textColorE13253
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.video.R

/**
 * 福利中心顶部：我的金币、余额、兑换比例和提现按钮
 */
@Composable
fun WelfareTopView(
    modifier: Modifier,
    coins: Double,
    balance: Double,
    rate: String,
    showWithdrawalBtn: Boolean,
    onWithdrawal: () -> Unit,
) {
    // Padding comes before and after the background: the first pair leaves a 12dp by 6dp margin
    // outside the white rounded card, the second puts 16dp inside it; swapping them would paint
    // the margin white.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(color_ffffff, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // Label above the big coin number.
        Text(
            text = stringResource(R.string.video_welfare_my_coins),
            color = textColor666666,
            fontSize = 13.sp
        )
        // The row vertically centres the button against the whole text column, however many lines
        // that column has.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text column take every width the button leaves, so the button
            // sits at the right edge, and the column spans the row when the button is hidden.
            Column(modifier = Modifier.weight(1f)) {
                //金币
                Text(
                    text = coins.formatDecimal(),
                    color = textColorE13253,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.SemiBold
                )
                //余额
                Text(
                    text = stringResource(R.string.video_welfare_balance_x, balance.formatDecimal()),
                    color = textColor333333,
                    fontSize = 13.sp
                )
                //兑换比例
                if (rate.isNotEmpty()) {
                    // Drawn only for a non-empty rate, so an empty string removes the line and its
                    // 4dp top gap instead of leaving a blank row.
                    Text(
                        text = rate,
                        color = textColor666666,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
            //提现
            if (showWithdrawalBtn) {
                // Shown only when showWithdrawalBtn is true; the click is passed through
                // unchanged.
                ThemeButton(
                    height = 34.dp,
                    text = stringResource(R.string.video_welfare_withdrawal),
                    contentPaddingValues = PaddingValues(horizontal = 18.dp),
                    textSize = 14.sp,
                    onClick = onWithdrawal
                )
            }
        }
    }
}
