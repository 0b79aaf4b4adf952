/*
 * Wraps a red-envelope click on the welfare view model as a no-argument callback.
 */
package com.github.velvevel.video.screen

import com.github.velvevel.common.viewmodel.vm.WelfareVM

internal class ClickRedEnvelopeAction(private val welfareVM: WelfareVM): () -> Unit{
    override fun invoke() {
        welfareVM.clickRedEnvelope()
    }

}
