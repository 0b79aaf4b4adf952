/*
 * A Material 3 pill-shaped button with a fixed height, filled with the theme colour and showing
 * white text. The caller supplies the label and the click handler, and may change the padding and
 * text size.
 */
package com.github.velvevel.common.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.core.ui.theme.color.textColorFFFFFF
import com.github.velvevel.core.ui.theme.themeColor

/** A rounded button in the theme colour with white [text]. */
@Composable
fun ThemeButton(
    modifier: Modifier = Modifier,
    height: Dp = 44.dp,
    text: String,
    contentPaddingValues: PaddingValues = PaddingValues(horizontal = 20.dp),
    textSize: TextUnit = 15.sp,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(100) is a percentage, so each corner takes half of the shorter side. This
    // keeps the ends fully round at any height.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(containerColor = themeColor, contentColor = textColorFFFFFF),
        contentPadding = contentPaddingValues,
    ) {
        // No colour is set here, so the text takes the button's contentColor and shows white.
        Text(text = text, fontSize = textSize)
    }
}
