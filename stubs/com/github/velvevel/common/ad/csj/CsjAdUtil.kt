// Stand-in for the CSJ (Pangle) ad SDK wrapper (an outside ad service).
package com.github.velvevel.common.ad.csj

import android.app.Activity
import com.github.velvevel.common.ad.AdSdkStub

class CsjAdUtil private constructor() {
    companion object {
        private val shared by lazy { CsjAdUtil() }
        fun getInstance(): CsjAdUtil = shared
    }

    fun playRewardAd(
        activity: Activity,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit,
        onClose: () -> Unit,
        onSkip: () -> Unit,
    ) = AdSdkStub.playRewardAd(1, onLoad, onError, onComplete, onClose, onSkip)
}
