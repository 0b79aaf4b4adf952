package com.github.velvevel.core.entity.mine

/** A recharge option: pay price (yuan) for coinConvert diamonds. */
data class CoinInfo(
    val id: String = "",
    val coinConvert: Double = 0.0,
    val price: Double = 0.0,
)
