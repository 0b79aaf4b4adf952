/*
 * A no-argument callback that hides the loading dialog through the view model.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoDetailVM

internal class HideLoadingDialogAction(private val vm: VideoDetailVM): () -> Unit{
    override fun invoke() {
        vm.hideLoadingDialog()
    }

}
