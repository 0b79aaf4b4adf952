/*
 * Clears showLoading before calling onShow, so onShow already sees loading as hidden.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.MutableState

private class HideLoadingThenShow(
    private val onShow: () -> Unit,
    private val showLoading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showLoading.value = false
        onShow()
    }
}
