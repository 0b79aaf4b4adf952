// Stand-in for the ad SDKs (CSJ, GDT, KS, Baidu, Taku), outside services: every ad loads and plays
// to the end on the main thread unless a test makes its station fail.
package com.github.velvevel.common.ad

import android.os.Handler
import android.os.Looper

object AdSdkStub {
    // Stations: 1 CSJ, 2 GDT, 3 KS, 4 Baidu, 5 Taku. Set by tests.
    val failingStations: MutableSet<Int> = mutableSetOf()

    // Set by tests.
    var skipVideo: Boolean = false

    private val main = Handler(Looper.getMainLooper())

    fun playRewardAd(
        station: Int,
        onLoad: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit,
        onClose: () -> Unit,
        onSkip: () -> Unit,
    ) {
        main.post {
            if (station in failingStations) return@post onError()
            onLoad()
            main.post {
                if (skipVideo) onSkip() else onComplete()
                onClose()
            }
        }
    }

    fun loadNativeAd(station: Int, onLoad: () -> Unit, onError: () -> Unit) {
        main.post { if (station in failingStations) onError() else onLoad() }
    }
}
