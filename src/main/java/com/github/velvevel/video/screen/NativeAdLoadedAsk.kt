package com.github.velvevel.video.screen

import com.github.velvevel.core.viewmodel.globalViewModel

internal class NativeAdLoadedAsk(
    private val adStation: Int
) : () -> Unit {
    /**
     * Reports the native ad (type 2) at this station as loaded (status 1).
     */
    override fun invoke() {
        globalViewModel.adAsk(
            2,
            adStation,
            1
        )
    }
}
