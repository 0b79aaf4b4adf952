/*
 * A no-argument callback that toggles the clear-screen mode through the view model.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoDetailVM

internal class SwitchClearScreenAction(private val vm: VideoDetailVM): () -> Unit{
    override fun invoke() {
        vm.switchClearScreen()
    }

}
