/*
 * A no-argument callback that opens the chapter-choice dialog through the view model.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoDetailVM

class ShowChooseChapterAction(private val vm: VideoDetailVM): () -> Unit{
    override fun invoke() {
        vm.showChooseChapterDialog()
    }

}
