package com.milelor.mutv

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

class VdProbeTmpTest : ProbeBase() {
    // Feed → detail: title and chapter 1, like +1, chooser jumps, locked chapter unlocks by ad and plays.
    @Test
    fun detail() {
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(60_000, 0) }
        startAsVisitor()
        waitText("观看完整短剧")
        compose.onAllNodesWithText("观看完整短剧")[0].performClick()
        waitText("第1集 / 共6集")
        compose.waitForIdle()
        println("PROBE0 starts=" + api.playStarts)
        waitText("闪婚后傅总每天都在追妻")
        click("9032")
        waitText("9033")
        click("第1集 / 共6集")
        click("第2集")
        waitText("第2集 / 共6集")
        click("第2集 / 共6集")
        click("第4集")
        compose.waitForIdle()
        println("PROBE1 dlg=" + compose.onAllNodesWithText("解锁第4集").fetchSemanticsNodes().size)
        click("看广告解锁")
        waitText("第4集 / 共6集")
        compose.waitForIdle()
        val vm = androidx.lifecycle.ViewModelProvider(compose.activity, com.github.velvevel.video.screen.factory.VideoDetailViewModelFactory(compose.activity)).get(com.github.velvevel.video.screen.vm.VideoDetailVM::class.java)
        val st = vm.container.stateFlow.value
        println("PROBE starts=" + api.playStarts + " asks=" + api.adAsks + " st=" + st.copy(totalList = kotlinx.collections.immutable.persistentListOf()) + " ch4=" + st.totalList.getOrNull(3))
        println("PROBE dlg=" + compose.onAllNodesWithText("解锁第4集").fetchSemanticsNodes().size + " chooser=" + compose.onAllNodesWithText("第1集").fetchSemanticsNodes().size + " toast=" + org.robolectric.shadows.ShadowToast.shownToastCount())
        compose.waitUntil(10_000) { compose.waitForIdle(); "1_4" in api.playStarts }
        assertTrue("1_4" in api.adAsks.mapNotNull { it.chapterId })
    }
}
