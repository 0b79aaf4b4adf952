package com.github.velvevel.video.screen

import com.github.velvevel.core.viewmodel.globalViewModel

internal class AdAskSecondary(
    private val adStation: Int
) : () -> Unit {
    /**
     * Differs from AdAskPrimary only in passing 0 as the last argument.
     */
    override fun invoke() {
        globalViewModel.adAsk(
            2,
            adStation,
            0
        )
    }
}
