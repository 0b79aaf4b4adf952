/*
 * Launches MainActivity from a view intent whose query goes on a fixed videoDetail link. It then
 * checks, with an empty compose rule attached to each launched scenario, whether a detail page or
 * the main screen appears.
 */
package com.milelor.mutv

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun has(t: String) = compose.onAllNodesWithText(t, true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each call starts a fresh activity. use closes the scenario after check returns, so the two
     * launches in link do not share a back stack.
     */
    private fun open(query: String, check: () -> Unit) = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://app/videoDetail?$query"),
            ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    ).use { check() }

    // A link opens its video at its chapter; one without videoId leaves the main screen.
    @Test fun link() {
        // Succeeds only when the title and the "3 of 10" chapter label are on screen together, so
        // the chapter id from the query was honored.
        open("videoId=5&chapterId=5_3") { compose.waitUntil(10_000) { has("战神赘婿") && has("第3集 / 共10集") } }
        // The link has no videoId, so no detail page should open.
        open("chapterId=5_3") {
            compose.waitUntil(10_000) { has("刷剧") }
            compose.waitForIdle()
            // No node carries the back button description. That means no detail page sits on top
            // of the main screen.
            assertTrue(compose.onAllNodesWithContentDescription("返回").fetchSemanticsNodes().isEmpty())
        }
    }
}
