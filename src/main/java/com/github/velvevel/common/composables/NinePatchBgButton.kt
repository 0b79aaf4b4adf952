/*
 * A clickable text label drawn over a background image that is scaled to fill its whole box, so
 * the image stretches to whatever size the caller's modifier gives. Because the caller's modifier
 * comes first in the chain, its size and padding set the area that is both painted and clicked.
 */
package com.github.velvevel.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A button drawn on the stretched image [bgRes], with [text] centred. */
@Composable
fun NinePatchBgButton(
    modifier: Modifier = Modifier,
    bgRes: Int,
    text: String,
    textColor: Color = Color.White,
    textSize: TextUnit = 16.sp,
    textFontWeight: FontWeight = FontWeight.Normal,
    onClick: () -> Unit,
) {
    // Paint comes before clickable, so the click area and ripple match the painted bounds.
    // FillBounds ignores the image's aspect ratio.
    Box(
        modifier
            .paint(painterResource(bgRes), contentScale = ContentScale.FillBounds)
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The Box centres the text. With no line limit set, long text wraps rather than being cut
        // off.
        Text(text = text, color = textColor, fontSize = textSize, fontWeight = textFontWeight)
    }
}
