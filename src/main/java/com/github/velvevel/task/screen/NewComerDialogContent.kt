/*
 * Lays out the shared newcomer dialog: a card with a background image holding title, message, an
 * optional main button and an optional secondary text link, plus an optional round close icon
 * below the card. Callers choose which parts appear by passing texts or callbacks, and the width
 * comes from modifier.
 */
package com.github.velvevel.task.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.act.R
import com.github.velvevel.common.composables.NinePatchBgButton
import com.github.velvevel.core.composables.noRippleClickable
import com.github.velvevel.core.ui.theme.color.textColorDF2C45
import com.github.velvevel.core.ui.theme.color.textColorE13253
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF

/**
 * 新手任务弹窗的公共布局，样式同 OtherNewComerTaskDialog：背景图上的标题、说明、按钮，下方的关闭按钮。
 * 次要文字按钮和关闭按钮只在传入回调时显示。
 */
@Composable
internal fun NewComerDialogContent(
    title: String,
    message: String,
    modifier: Modifier = Modifier.width(292.dp),
    buttonText: String? = null,
    onClickButton: () -> Unit = {},
    secondaryText: String? = null,
    onClickSecondary: () -> Unit = {},
    onClickClose: (() -> Unit)? = null,
) {
    // A passed modifier replaces the default width(292.dp) entirely, so it needs its own width or
    // size.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // sizeToIntrinsics = false keeps the image from sizing the card; the content plus padding
        // sets the height and Crop fills that area. paint comes before padding, so the image also
        // covers the padded edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .paint(
                    painterResource(R.drawable.act_bg_other_new_comer_task),
                    sizeToIntrinsics = false,
                    contentScale = ContentScale.Crop
                )
                .padding(horizontal = 24.dp, vertical = 34.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                color = textColorE13253,
                textAlign = TextAlign.Center,
            )
            // The top padding puts the message 16 dp under the title; both are centered so wrapped
            // lines stay centered.
            Text(
                text = message,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = textColorFFFFFF,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 16.dp)
            )

            // 按钮
            if (buttonText != null) {
                // Shown only when buttonText is set; onClickButton defaults to a no-op, so a label
                // without a callback gives an inert button.
                NinePatchBgButton(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .size(width = 233.dp, height = 52.dp),
                    bgRes = R.drawable.act_btn_go_to_receive,
                    text = buttonText,
                    textColor = textColorDF2C45,
                    textSize = 18.sp,
                    textFontWeight = FontWeight.SemiBold,
                    onClick = { onClickButton() },
                )
            }

            if (secondaryText != null) {
                // Drawn in white at 80% alpha, with a click that draws no ripple.
                Text(
                    text = secondaryText,
                    fontSize = 14.sp,
                    color = textColorFFFFFF.copy(alpha = 0.8f),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .noRippleClickable { onClickSecondary() }
                )
            }
        }

        // 关闭
        if (onClickClose != null) {
            // Sits 50 dp below the card, outside its background; it has a content description so
            // screen readers can announce it.
            Image(
                painter = painterResource(R.drawable.act_ic_dialog_close_round),
                contentDescription = stringResource(R.string.act_close),
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(top = 50.dp)
                    .size(29.dp)
                    .noRippleClickable { onClickClose() },
            )
        }
    }
}

@Preview
@Composable
private fun NewComerDialogContentPreview() {
    // Preview with sample text, a main button and the close icon; its callbacks do nothing.
    NewComerDialogContent(
        title = "任务完成",
        message = "恭喜完成邀请新人任务",
        buttonText = "确定",
        onClickClose = {}
    )
}
