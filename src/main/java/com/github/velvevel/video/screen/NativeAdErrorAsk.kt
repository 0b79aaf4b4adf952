package com.github.velvevel.video.screen

import com.github.velvevel.core.viewmodel.globalViewModel

internal class NativeAdErrorAsk(
    private val adStation: Int
) : () -> Unit {
    /**
     * Reports that the native ad (type 2) at this station failed to load (status 0).
     */
    override fun invoke() {
        globalViewModel.adAsk(
            2,
            adStation,
            0
        )
    }
}
