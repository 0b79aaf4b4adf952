/*
 * Toggles like for the pager page whose scope it holds, using that scope's index when invoked.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.video.screen.vm.VideoDetailVM
import com.lt.compose_views.compose_pager.ComposePagerScope

internal class SwitchLikeAction(private val vm: VideoDetailVM, private val pagerScope: ComposePagerScope): () -> Unit{
    override fun invoke() {
        vm.switchLike(pagerScope.index)
    }

}
