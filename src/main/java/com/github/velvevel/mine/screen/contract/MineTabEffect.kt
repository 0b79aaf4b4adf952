/*
 * One-off events for the mine tab; Toast carries message text.
 */
package com.github.velvevel.mine.screen.contract

sealed class MineTabEffect {
    data class Toast(val text: String) : MineTabEffect()
}
