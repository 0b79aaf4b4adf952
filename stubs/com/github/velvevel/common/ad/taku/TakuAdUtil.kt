// Stand-in for the Taku ad SDK wrapper (an outside ad service).
package com.github.velvevel.common.ad.taku

import android.app.Activity
import com.github.velvevel.common.ad.AdSdkStub

class TakuAdUtil private constructor() {
    companion object {
        private val shared by lazy { TakuAdUtil() }
        fun getInstance(): TakuAdUtil = shared
    }

    /**
     * Shows no Taku ad and ignores the activity; station 5 answers.
     */
    fun playRewardAd(
        activity: Activity,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit,
        onClose: () -> Unit,
        onSkip: () -> Unit,
    ) = AdSdkStub.playRewardAd(5, onLoad, onError, onComplete, onClose, onSkip)
}
