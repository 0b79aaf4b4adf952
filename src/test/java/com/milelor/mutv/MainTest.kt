package com.milelor.mutv

import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Test

class MainTest : AppTest() {
    private fun gone(t: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(t).fetchSemanticsNodes().isEmpty() }

    // Sign-up reward dialog shows 100 金币, confirm hides it; the bottom bar switches mine and home tabs.
    @Test fun start() {
        waitText("100")
        waitText("金币")
        startAsVisitor()
        gone("确定")
        click("我的")
        waitText("福利中心")
        gone("刷剧")
        click("首页")
        waitText("刷剧")
        gone("福利中心")
    }
}
