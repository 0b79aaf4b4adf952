package com.milelor.mutv

import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.github.velvevel.core.mmkv.ConfigRepository
import dev.theolm.rinku.Rinku
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

class WelfareTest : AppTest() {
    private fun tap(t: String, sub: Boolean = false) {
        waitText(t, sub)
        compose.onNodeWithText(t, sub).performSemanticsAction(OnClick)
        compose.waitForIdle()
    }

    // Playing past 30 s (not sooner) finishes and pays task 1; tapping the envelope opens the welfare centre.
    @Test fun envelope() {
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(900_000, 0) }
        signInWechat()
        val token = ConfigRepository.token.value
        // Frame by frame, so that the envelope's countdown cannot start before it is seen at 30.
        compose.mainClock.autoAdvance = false
        Rinku.handleDeepLink("x://a/videoDetail?videoId=1")
        compose.waitUntil(10_000) {
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodesWithText("30秒").fetchSemanticsNodes().isNotEmpty()
        }
        var n = 0
        while (api.userInfo(token).coins < 100 && n++ < 90) {
            compose.mainClock.advanceTimeBy(1000)
            Thread.sleep(30)
            compose.waitForIdle()
        }
        compose.mainClock.autoAdvance = true
        assertEquals(100.0, api.userInfo(token).coins, 0.0)
        assertTrue(n >= 30)
        assertEquals(1, api.welfare(token).videoTasks[0].status)
        tap("秒", true)
        waitText("我的金币")
    }

    // Mine tab row: coins, tasks and progress show; receive pays a finished task; "see video" goes home.
    @Test fun centre() {
        signInWechat()
        val token = ConfigRepository.token.value
        api.completeVideoTask(token, 1)
        click("我的")
        tap("福利中心")
        waitText("我的金币")
        waitText("1分钟")
        waitText("已看0/30秒")
        tap("领取")
        waitText("已领取")
        waitText("100")
        assertEquals(100.0, api.userInfo(token).coins, 0.0)
        tap("去看剧")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("福利中心").fetchSemanticsNodes().isEmpty() }
        waitText("刷剧")
    }
}
