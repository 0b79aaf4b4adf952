package com.milelor.mutv

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavController
import org.junit.Test

class NewComerTest : AppTest() {
    // Reached by route on the outer NavController, which MainActivity's NavHost observes the activity with.
    private fun go(route: String) {
        val lc = compose.activity.lifecycle
        val m = lc.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }.get(lc)
        val nav = (m as Iterable<*>).firstNotNullOf { e ->
            val o = (e as Map.Entry<*, *>).key!!
            o.javaClass.declaredFields.find { it.type == NavController::class.java }
                ?.apply { isAccessible = true }?.get(o) as NavController?
        }
        compose.runOnUiThread { nav.navigate(route) }
    }

    private fun gone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    // Red package → a task-complete dialog; back → an exit dialog: stay closes it, leave returns to MainScreen.
    @Test
    fun redPackageAndExit() {
        startAsVisitor()
        go("NewComerStartScreen")
        waitDescription("拆红包")
        compose.onNodeWithContentDescription("拆红包").performClick()
        waitText("任务完成")
        click("确定")
        gone("任务完成")
        back()
        click("继续领取")
        gone("确定要离开吗？")
        back()
        click("残忍离开")
        gone("新人红包")
        waitText("我的")
    }

    // From the mine tab, the task dialog's button lands on the home tab with video tab 1 (追剧, the larger title) selected.
    @Test
    fun otherTaskGoesHome() {
        startAsVisitor()
        click("我的")
        go("OtherNewComerTaskDialog")
        click("去完成")
        waitText("刷剧")
        gone("去完成")
        val size = { t: String ->
            val r = mutableListOf<TextLayoutResult>()
            compose.onNodeWithText(t).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(r)
            r[0].layoutInput.style.fontSize
        }
        compose.waitUntil(10_000) { size("追剧") > size("刷剧") }
    }

    // The round close icon under the task dialog closes it and leaves the mine tab as it was.
    @Test
    fun otherTaskCloses() {
        startAsVisitor()
        click("我的")
        go("OtherNewComerTaskDialog")
        waitText("去完成")
        compose.onNodeWithContentDescription("关闭").performSemanticsAction(SemanticsActions.OnClick)
        gone("去完成")
        waitText("我的")
    }
}
