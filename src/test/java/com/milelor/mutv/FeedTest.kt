package com.milelor.mutv

import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedTest : AppTest() {
    private val feed get() = compose.onNode(keyIsDefined(VerticalScrollAxisRange))

    // Pager scrolls run only on a hand-moved test clock here.
    private fun move(action: () -> Unit) {
        compose.mainClock.autoAdvance = false
        action()
        repeat(20) { compose.mainClock.advanceTimeBy(50); compose.waitForIdle() }
        compose.mainClock.autoAdvance = true
    }

    private fun page(i: Int) = move { feed.performScrollToIndex(i) }

    private fun detailPage(): Int {
        move { feed.performTouchInput { swipeLeft() } }
        return compose.onAllNodesWithContentDescription("返回").fetchSemanticsNodes().size
    }

    // First video shows; the outer detail page opens on a video only (back closes it), not on an ad;
    // the 3rd from the end loads more; the full video opens its detail.
    @Test fun feed() {
        startAsVisitor()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("确定").fetchSemanticsNodes().isEmpty() }
        waitText("闪婚后傅总每天都在追妻")
        assertEquals(1, detailPage())
        move { compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() } }
        page(4)
        compose.waitUntil(10_000) { api.adAsks.any { it.type == 2 && it.status == 1 } }
        assertEquals(0, detailPage())
        page(7)
        compose.waitUntil(10_000) { runCatching { page(10) }.isSuccess }
        waitText("萌宝来袭")
        compose.onNodeWithText("观看完整短剧").performClick()
        waitText("共9集", true)
    }
}
