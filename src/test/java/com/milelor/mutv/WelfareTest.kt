package com.milelor.mutv

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.github.velvevel.core.mmkv.ConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer

class WelfareTest : AppTest() {
    private fun gone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    private fun tap(text: String) {
        waitText(text)
        compose.onNodeWithText(text).performScrollTo().performClick()
    }

    // Playing a chapter past 30 s finishes and pays task 1; tapping the envelope opens the welfare centre.
    @Test fun envelope() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(900_000, 0) }
        signInWechat()
        val token = ConfigRepository.token.value
        waitText("观看完整短剧")
        compose.onAllNodesWithText("观看完整短剧").onFirst().performClick()
        waitText("30秒")
        compose.mainClock.autoAdvance = false
        repeat(40) { compose.mainClock.advanceTimeBy(1000); Thread.sleep(20) }
        compose.mainClock.autoAdvance = true
        compose.waitUntil(10_000) { api.userInfo(token).coins == 100.0 }
        assertEquals(1, api.welfare(token).videoTasks[0].status)
        compose.onNodeWithText("秒", substring = true).performClick()
        waitText("福利中心")
    }

    // Mine tab row: coins and tasks show, receive pays a finished task, "see video" goes home.
    @Test fun centre() {
        signInWechat()
        val token = ConfigRepository.token.value
        api.completeVideoTask(token, 1)
        click("我的")
        tap("福利中心")
        waitText("我的金币")
        waitText("1分钟")
        tap("领取")
        waitText("已领取")
        waitText("100")
        assertEquals(100.0, api.userInfo(token).coins, 0.0)
        click("去看剧")
        gone("福利中心")
        waitText("刷剧")
    }
}
