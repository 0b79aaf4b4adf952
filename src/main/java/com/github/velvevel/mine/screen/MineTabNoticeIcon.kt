/*
 * Holds reusable slot content that draws the notice icon inside a Box.
 */
package com.github.velvevel.mine.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.github.velvevel.mine.R

/**
 * The BoxScope receiver means this can only be placed as content of a Box, for example passed as a
 * slot lambda.
 */
internal val mineTabNoticeIcon : @Composable BoxScope.() -> Unit = @Composable {
    // A null contentDescription makes accessibility services treat the image as decorative, and
    // Fit scales the drawable into the 21.24 dp square while keeping its aspect ratio.
    Image(
        painter = painterResource(R.drawable.mine_ic_notice),
        contentDescription = null,
        modifier = Modifier.size(21.24.dp),
        contentScale = ContentScale.Fit,
    )
}
