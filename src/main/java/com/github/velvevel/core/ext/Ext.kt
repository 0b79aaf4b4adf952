package com.github.velvevel.core.ext

import com.blankj.utilcode.util.Utils
import java.math.BigDecimal
import java.math.RoundingMode

/** At most two decimals, without trailing zeros: 100.0 → "100", 0.015 → "0.02". */
fun Double.formatDecimal(): String =
    BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/** A count as shown under a video: 9999 → "9999", 12345 → "1.2万", 230000000 → "2.3亿". */
fun formatViewCount(count: Long): String = when {
    count < 10_000 -> count.toString()
    count < 100_000_000 -> (count / 10_000.0).oneDecimal() + "万"
    else -> (count / 100_000_000.0).oneDecimal() + "亿"
}

private fun Double.oneDecimal() =
    BigDecimal.valueOf(this).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/** The text of this string resource id. */
fun Int.toXmlString(): String = Utils.getApp().getString(this)
