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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedTest : AppTest() {
    private val feed get() = compose.onNode(keyIsDefined(VerticalScrollAxisRange))

    private fun detailPage(): Boolean {
        feed.performTouchInput { swipeLeft() }
        compose.waitForIdle()
        return compose.onAllNodesWithContentDescription("返回").fetchSemanticsNodes().isNotEmpty()
    }

    // First video shows; the outer detail page opens on a video only, not on an ad; the 3rd from the end loads more; the full video opens its detail.
    @Test fun feed() {
        startAsVisitor()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("确定").fetchSemanticsNodes().isEmpty() }
        waitText("闪婚后傅总每天都在追妻")
        assertTrue(detailPage())
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("返回").fetchSemanticsNodes().isEmpty() }
        feed.performScrollToIndex(4)
        compose.waitUntil(10_000) { api.adAsks.any { it.type == 2 && it.status == 1 } }
        assertFalse(detailPage())
        feed.performScrollToIndex(7)
        compose.waitUntil(10_000) { runCatching { feed.performScrollToIndex(10) }.isSuccess }
        waitText("萌宝来袭")
        compose.onNodeWithText("观看完整短剧").performClick()
        waitText("共9集", true)
    }
}
