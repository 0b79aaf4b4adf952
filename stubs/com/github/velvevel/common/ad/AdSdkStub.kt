// Stand-in for the ad SDKs (CSJ, GDT, KS, Baidu, Taku), which are outside services: every ad
// loads, plays to the end and closes, answered on the main thread; a test can make stations fail.
package com.github.velvevel.common.ad

import android.os.Handler
import android.os.Looper

object AdSdkStub {
    /** Stations (1 CSJ, 2 GDT, 3 KS, 4 Baidu, 5 Taku) whose reward and native ads fail to load. Set by tests. */
    val failingStations: MutableSet<Int> = mutableSetOf()

    /** When true the viewer skips the reward video instead of watching it to the end. Set by tests. */
    var skipVideo: Boolean = false

    private val main = Handler(Looper.getMainLooper())

    /** One reward ad of [station]: onLoad then onComplete (or onSkip) and onClose, or onError. */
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

    /** One native (feed) ad of [station]: onLoad, or onError when the station fails. */
    fun loadNativeAd(station: Int, onLoad: () -> Unit, onError: () -> Unit) {
        main.post { if (station in failingStations) onError() else onLoad() }
    }
}
