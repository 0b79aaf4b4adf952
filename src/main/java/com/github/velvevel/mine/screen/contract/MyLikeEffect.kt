/*
 * One-off events for the likes list; Toast carries message text.
 */
package com.github.velvevel.mine.screen.contract

sealed class MyLikeEffect {
    data class Toast(val text: String) : MyLikeEffect()
}
