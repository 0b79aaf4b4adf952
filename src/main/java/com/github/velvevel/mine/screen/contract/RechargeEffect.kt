/*
 * One-off events for recharge; Toast carries the text to show.
 */
package com.github.velvevel.mine.screen.contract

sealed class RechargeEffect {
    data class Toast(val text: String) : RechargeEffect()
}
