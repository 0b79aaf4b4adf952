/*
 * Opaque text colours, each named after its RGB hex value, so a name must change along with its
 * value to stay accurate.
 */
package com.github.velvevel.core.ui.theme.color

import androidx.compose.ui.graphics.Color

val textColor141414 = Color(0xFF141414)
val textColor333333 = Color(0xFF333333)
val textColor666666 = Color(0xFF666666)
val textColor7291FC = Color(0xFF7291FC)
val textColorDF2C45 = Color(0xFFDF2C45)
val textColorE13253 = Color(0xFFE13253)
val textColorEC7161 = Color(0xFFEC7161)
val textColorFFFFFF = Color(0xFFFFFFFF)
