/*
 * A no-argument callback that pauses the welfare view model's timer.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.common.viewmodel.vm.WelfareVM

internal class PauseTimerAction(private val welfareVM: WelfareVM): () -> Unit{
    override fun invoke() {
        welfareVM.pauseTimer()
    }

}
