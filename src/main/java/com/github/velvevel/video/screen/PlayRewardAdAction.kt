/*
 * Holds a chapter id and, when invoked, asks the view model to play its reward ad.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoDetailVM

internal class PlayRewardAdAction(private val vm: VideoDetailVM, private val chapterId: String): () -> Unit{
    override fun invoke() {
        vm.playRewardAd(chapterId)
    }

}
