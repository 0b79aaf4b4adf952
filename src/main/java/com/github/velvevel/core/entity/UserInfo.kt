package com.github.velvevel.core.entity

/** A visitor account is made on first start; WeChat login replaces it with a real one. */
data class UserInfo(
    val id: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val msgCount: Int = 0,
    val diamond: Double = 0.0,
    val coins: Double = 0.0,
    val agentId: Int = 0,
    val isVisitor: Boolean = true,
)
