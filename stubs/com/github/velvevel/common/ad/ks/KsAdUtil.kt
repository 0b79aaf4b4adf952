// Stand-in for the Kuaishou ad SDK wrapper (an outside ad service).
package com.github.velvevel.common.ad.ks

import android.app.Activity
import com.github.velvevel.common.ad.AdSdkStub

class KsAdUtil private constructor() {
    companion object {
        private val shared by lazy { KsAdUtil() }
        fun getInstance(): KsAdUtil = shared
    }

    /**
     * Shows no Kuaishou ad and ignores the activity; station 3 answers.
     */
    fun playRewardAd(
        activity: Activity,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit,
        onClose: () -> Unit,
        onSkip: () -> Unit,
    ) = AdSdkStub.playRewardAd(3, onLoad, onError, onComplete, onClose, onSkip)
}
