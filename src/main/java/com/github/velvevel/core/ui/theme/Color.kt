/*
 * Opaque colours, each named after its RGB hex value; themeColor holds the same value as
 * color_f96648 under the accent name.
 */
package com.github.velvevel.core.ui.theme

import androidx.compose.ui.graphics.Color

val color_000000 = Color(0xFF000000)
val color_17181a = Color(0xFF17181A)
val color_3fcf5a = Color(0xFF3FCF5A)
val color_666666 = Color(0xFF666666)
val color_f8f8f8 = Color(0xFFF8F8F8)
val color_f96648 = Color(0xFFF96648)
val color_ffe4b8 = Color(0xFFFFE4B8)
val color_ffffff = Color(0xFFFFFFFF)

/** The app's accent colour (buttons, links). */
val themeColor = Color(0xFFF96648)
