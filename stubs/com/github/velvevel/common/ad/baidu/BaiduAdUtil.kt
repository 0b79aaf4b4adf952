// Stand-in for the Baidu ad SDK wrapper (an outside ad service).
package com.github.velvevel.common.ad.baidu

import android.app.Activity
import com.github.velvevel.common.ad.AdSdkStub

class BaiduAdUtil private constructor() {
    companion object {
        private val shared by lazy { BaiduAdUtil() }
        fun getInstance(): BaiduAdUtil = shared
    }

    /**
     * Shows no Baidu ad and ignores the activity; station 4 answers.
     */
    fun playRewardAd(
        activity: Activity,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit,
        onClose: () -> Unit,
        onSkip: () -> Unit,
    ) = AdSdkStub.playRewardAd(4, onLoad, onError, onComplete, onClose, onSkip)
}
