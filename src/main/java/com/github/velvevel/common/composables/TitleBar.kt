/*
 * A full-width title bar, 48dp high, with a single-line title in the centre. A back arrow appears
 * at the start edge only when a back callback is passed.
 */
package com.github.velvevel.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.velvevel.core.ui.theme.color.textColor333333

/** A page's title bar: [title] centred, a back icon ("返回") at the start when [onClickBack] is set. */
@Composable
fun TitleBar(
    title: String,
    modifier: Modifier = Modifier,
    background: Color = Color.Transparent,
    textColor: Color = textColor333333,
    leftIconTint: Color = textColor333333,
    onClickBack: (() -> Unit)? = null,
) {
    // The height is fixed at 48dp. The background is drawn after the caller's modifier, so any
    // padding from the caller stays outside the coloured area.
    Box(modifier.fillMaxWidth().height(48.dp).background(background)) {
        if (onClickBack != null) {
            IconButton(onClick = onClickBack, modifier = Modifier.align(Alignment.CenterStart)) {
                // The auto-mirrored arrow flips in right-to-left layouts, and CenterStart follows
                // the layout direction too, so the icon stays at the leading edge.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = leftIconTint)
            }
        }
        // The 56dp padding on both sides is kept even without the back icon. This keeps the title
        // centred and cut with an ellipsis before it reaches the icon's area.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
            color = textColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
