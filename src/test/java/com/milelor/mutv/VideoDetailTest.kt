/*
 * Follows one path from the home feed into video detail. It covers the title and chapter label, a
 * like, jumps through the chapter chooser, and unlocking a locked chapter with an ad. It then
 * waits until the backend has seen that chapter's play start and an ad ask tied to it.
 */
package com.milelor.mutv

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

class VideoDetailTest : AppTest() {
    // Feed → detail: title and chapter 1, like +1, chooser jumps, locked chapter unlocks by ad and plays.
    @Test
    fun detail() {
        // Every media item reports a 60,000 ms duration under Robolectric's media player shadow,
        // so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(60_000, 0) }
        startAsVisitor()
        waitText("观看完整短剧")
        // Several feed pages can show this button, and the first one is used.
        compose.onAllNodesWithText("观看完整短剧")[0].performClick()
        waitText("第1集 / 共6集")
        waitText("闪婚后傅总每天都在追妻")
        click("9032")
        waitText("9033")
        click("第1集 / 共6集")
        click("第2集")
        waitText("第2集 / 共6集")
        click("第2集 / 共6集")
        click("第4集")
        // Unlock through the ad rather than with coins.
        click("看广告解锁")
        waitText("第4集 / 共6集")
        // Idles inside the condition so pending UI work runs between polls until chapter "1_4" is
        // reported as started.
        compose.waitUntil(10_000) { compose.waitForIdle(); "1_4" in api.playStarts }
        assertTrue("1_4" in api.adAsks.mapNotNull { it.chapterId })
    }
}
