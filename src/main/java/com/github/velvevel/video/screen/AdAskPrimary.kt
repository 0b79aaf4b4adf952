package com.github.velvevel.video.screen

import com.github.velvevel.core.viewmodel.globalViewModel

internal class AdAskPrimary(
    private val adStation: Int
) : () -> Unit {
    /**
     * Same request as AdAskSecondary, except the last argument is 1.
     */
    override fun invoke() {
        globalViewModel.adAsk(
            2,
            adStation,
            1
        )
    }
}
