/*
 * Tells the view model the page changed, passing one past the current play index.
 */
package com.github.velvevel.video.screen

import androidx.compose.runtime.State
import com.github.velvevel.video.screen.contract.VideoDetailState
import com.github.velvevel.video.screen.vm.VideoDetailVM

internal class PageChangedAction(private val vm: VideoDetailVM, private val vmState: State<VideoDetailState>): () -> Unit{
    override fun invoke() {
        // The index is read at call time, so a current index of 2 sends 3.
        vm.pageChanged(vmState.value.currentPlayIndex + 1)
    }

}
