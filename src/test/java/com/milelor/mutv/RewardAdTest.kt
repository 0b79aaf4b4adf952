/*
 * Drives RewardAdUtils.playRewardAd against a configured station list, with AdSdkStub marking some
 * stations as failing. Each of the five trailing callbacks increments its own counter slot. The
 * test then compares those counters, the recorded type-1 ad asks, the unlock type and the last
 * toast.
 */
package com.milelor.mutv

import android.os.Looper
import com.github.velvevel.common.ad.AdSdkStub
import com.github.velvevel.common.ad.RewardAdUtils
import com.github.velvevel.core.api.AdAskRecord
import com.github.velvevel.core.entity.main.RewardAdUtil
import com.github.velvevel.core.mmkv.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class RewardAdTest : AppTest() {
    // Failing and unknown stations are skipped to a working one; all failing ends in onError and the toast.
    @Test
    fun chain() {
        // One counter per trailing callback, in the order they are passed to playRewardAd (index 0
        // for the first, 4 for the last).
        val n = IntArray(5)
        fun play() = RewardAdUtils.playRewardAd(compose.activity, "1_4", {}, {}, { n[0]++ }, { n[1]++ }, { n[2]++ }, { n[3]++ }, { n[4]++ })
        try {
            AdSdkStub.failingStations += 1
            // Station 1 fails and station 9 is not known, so play should reach station 2.
            RewardAdUtil.init(listOf(1, 9, 2))
            play()
            shadowOf(Looper.getMainLooper()).idle()
            // After the first play, the callbacks at indices 0, 2 and 3 fired once, and 1 and 4
            // did not.
            assertEquals(listOf(1, 0, 1, 1, 0), n.toList())
            // Three type-1 asks are recorded, and only the last carries the chapter id "1_4".
            assertEquals(listOf(AdAskRecord(1, 1, 0, null), AdAskRecord(1, 2, 1, null), AdAskRecord(1, 2, 2, "1_4")), api.adAsks.filter { it.type == 1 })
            // Now stations 1 and 2 both fail and 9 is unknown, so no station in the list works.
            AdSdkStub.failingStations += 2
            ConfigRepository.unlockType.value = 1
            play()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, n[1])
            // An all-failing chain fires the index-1 callback once more and resets unlockType from
            // 1 to 0.
            assertEquals(0, ConfigRepository.unlockType.value)
            assertEquals("广告加载失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        } finally {
            // Clears the failing set so other tests start with every station working.
            AdSdkStub.failingStations.clear()
        }
    }
}
