/*
 * Renders the system settings page: a title bar whose back arrow pops the page through the
 * navigator, and one white rounded row that logs the account off. The row's click handler comes
 * from the Context extension systemSettingLogoffAction, so the screen holds no state and no view
 * model of its own; its only inputs are the navigator and the current Context.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.common.composables.TitleBar
import com.github.velvevel.core.composables.PageScaffold
import com.github.velvevel.core.ui.theme.color.textColor333333
import com.github.velvevel.core.ui.theme.color_f8f8f8
import com.github.velvevel.core.ui.theme.color_ffffff
import com.github.velvevel.mine.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * @Description: 系统设置
 */
@Composable
fun SystemSettingScreen(
    navigator: DestinationsNavigator
) {
    // Read during composition because the log-off click handler below is built from this Context.
    val context = LocalContext.current
    // The titleBar slot gets a value that is shown as the title, and the content slot gets insets
    // that the Column applies before its own 12/15 dp padding. In the row, clickable comes after
    // the rounded background and before the padding, so the whole padded card takes the tap;
    // systemSettingLogoffAction() is called on each composition and the lambda it returns becomes
    // the handler.
    PageScaffold(
        title = stringResource(R.string.mine_system_setting),
        containerColor = color_f8f8f8,
        titleBar = {
            TitleBar(
                title = it,
                onClickBack = {
                    navigator.navigateUp()
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 12.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            //注销账号
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = color_ffffff, shape = RoundedCornerShape(10.dp))
                    .clickable(onClick = context.systemSettingLogoffAction())
                    .padding(start = 14.dp, end = 10.dp)
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all the width the arrow leaves, which pins the 20 dp
                // arrow to the end of the row.
                Text(
                    stringResource(R.string.mine_log_off),
                    modifier = Modifier.weight(1f),
                    color = textColor333333,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // The arrow is decorative, so it has no content description; the label already
                // names the action.
                Image(
                    painter = painterResource(R.drawable.mine_ic_arrow_right_gray_space),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
