// Stand-in for the GDT (Tencent) ad SDK wrapper (an outside ad service).
package com.github.velvevel.common.ad.gdt

import android.app.Activity
import com.github.velvevel.common.ad.AdSdkStub

class GDTAdUtil private constructor() {
    companion object {
        private val shared by lazy { GDTAdUtil() }
        fun getInstance(): GDTAdUtil = shared
    }

    fun playRewardAd(
        activity: Activity,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit,
        onClose: () -> Unit,
        onSkip: () -> Unit,
    ) = AdSdkStub.playRewardAd(2, onLoad, onError, onComplete, onClose, onSkip)
}
