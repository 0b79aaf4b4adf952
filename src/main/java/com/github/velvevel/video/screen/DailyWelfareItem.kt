/*
 * Draws one task as a fixed-width column holding the reward circle, the required watch time and a
 * status control. Every task but the last also gets a short connector to its right. All colours
 * depend on info.status alone: -1 uses the pale colours and every other value the theme colour.
 * The item keeps no state, so a receive tap changes nothing here until the caller passes a new
 * info.
 */
package com.github.velvevel.video.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.common.composables.ThemeButton
import com.github.velvevel.core.entity.video.VideoTaskInfo
import com.github.velvevel.core.ext.formatDecimal
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color.textColor666666
import com.github.velvevel.core.ui.theme.color.textColorE13253
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.color_ffe4b8
import com.github.velvevel.core.ui.theme.themeColor
import com.github.velvevel.video.R

/**
 * 一个看剧任务：奖励金币、看剧时长和状态（-1 未完成，0 已完成待领取，1 已领取）。
 * 已完成的任务显示领取按钮，点击走 [onReceive]；不是最后一个时向右连一条线到下一个任务
 */
@Composable
fun DailyWelfareItem(
    last: Boolean,
    info: VideoTaskInfo,
    onReceive: () -> Unit,
) {
    // Top alignment lets the connector's top padding be measured from the top of the reward
    // circle.
    Row(verticalAlignment = Alignment.Top) {
        // A fixed 64 dp width gives every task the same width in a row of tasks and leaves room
        // for the 56 dp button.
        Column(
            modifier = Modifier.width(64.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            //奖励
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(if (info.status == -1) color_ffe4b8 else themeColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Red text on the pale fill for -1, and white text on the theme colour otherwise.
                Text(
                    text = stringResource(R.string.video_welfare_reward_x, info.reward.formatDecimal()),
                    color = if (info.status == -1) textColorE13253 else textColorFFFFFF,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            //看剧时长
            Text(
                text = if (info.time >= 60 && info.time % 60 == 0) {
                    // Minutes are shown only for whole minutes of at least 60 seconds: 120 shows
                    // as 2 minutes, while 90 and 30 show as seconds.
                    stringResource(R.string.video_welfare_watch_x_minutes, info.time / 60)
                } else {
                    stringResource(R.string.video_welfare_watch_x_seconds, info.time)
                },
                color = textColor333333,
                fontSize = 12.sp
            )
            //状态
            when (info.status) {
                0 -> ThemeButton(
                    modifier = Modifier.width(56.dp),
                    height = 26.dp,
                    text = stringResource(R.string.video_welfare_receive),
                    contentPaddingValues = PaddingValues(horizontal = 4.dp),
                    textSize = 12.sp,
                    onClick = onReceive
                )

                // Any status other than 0 and 1 falls through to the unfinished label below, not
                // only -1.
                1 -> Text(
                    text = stringResource(R.string.video_welfare_received),
                    color = textColor666666,
                    fontSize = 12.sp
                )

                else -> Text(
                    text = stringResource(R.string.video_welfare_unfinished),
                    color = textColor666666,
                    fontSize = 12.sp
                )
            }
        }
        //连到下一个任务，线在奖励圆圈的中间高度
        if (!last) {
            // The 44 dp circle's centre is 22 dp from the top, and a 2 dp line starting at 21 dp
            // spans 21 to 23 dp, centred on it. Its colour follows this task's status, not the
            // next one's.
            Box(
                modifier = Modifier
                    .padding(top = 21.dp)
                    .width(12.dp)
                    .height(2.dp)
                    .background(if (info.status == -1) color_ffe4b8 else themeColor)
            )
        }
    }
}
