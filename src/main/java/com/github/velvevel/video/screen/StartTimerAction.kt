/*
 * Starts the welfare view model's timer with the string argument it is given.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.common.viewmodel.vm.WelfareVM

internal class StartTimerAction(private val welfareVM: WelfareVM): (String) -> Unit{
    override fun invoke(it: String) {
        welfareVM.startTimer(it)
    }

}
