/*
 * A callback object whose every call is forwarded to VideoVM.switchClearScreen.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoVM

internal class SwitchClearScreen(
    private val vm: VideoVM
) : () -> Unit {
    override fun invoke() {
        vm.switchClearScreen()
    }
}
