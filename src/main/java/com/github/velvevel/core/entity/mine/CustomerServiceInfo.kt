package com.github.velvevel.core.entity.mine

/** A customer service contact; name is the account the user copies (e.g. a WeChat id). */
data class CustomerServiceInfo(
    val type: String = "",
    val name: String = "",
)
