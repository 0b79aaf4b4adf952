/*
 * Exercises the mine tab end to end on the AppTest activity. It checks the visitor profile and
 * that each row opens its page and returns. It also checks that log-off starts an external view
 * intent and that the contact id is copied to the clipboard. Further tests cover the bound-invite
 * state after WeChat sign-in, liking two chapters and reopening one from the likes list, and a
 * recharge that first fails and then succeeds. Helpers n, tap and back wrap node counting, click
 * actions and the back arrow.
 */
package com.milelor.mutv

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import com.github.velvevel.mine.pay.PayClient
import dev.theolm.rinku.Rinku
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

class MineTest : AppTest() {
    /**
     * Counts the nodes showing exactly this text. 0 means the text is absent, and it does not
     * wait.
     */
    fun n(t: String) = compose.onAllNodesWithText(t).fetchSemanticsNodes().size
    fun tap(t: String) {
        waitText(t)
        // Invokes the node's click semantics action directly instead of injecting a touch at its
        // bounds.
        compose.onNodeWithText(t).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }
    fun back() = compose.onNodeWithContentDescription("返回").performClick()

    // Mine tab: the user, each row opens its titled page and back returns, log-off opens the browser, contact copy.
    @Test
    fun mineTab() {
        startAsVisitor()
        click("我的")
        waitText("游客0001")
        waitText("ID：10001")
        assertEquals(0, n("已绑定"))
        tap("游客0001")
        waitText("个人资料")
        back()
        for (row in listOf("福利中心", "观看历史", "意见反馈", "问题查询", "绑定邀请码", "关于我们", "系统设置")) {
            tap(row)
            // The contact row belongs to the mine tab, so its count dropping to 0 shows the tab
            // was left for the row's page.
            compose.waitUntil(10_000) { n("联系客服") == 0 }
            waitText(row)
            if (row == "系统设置") {
                click("注销账号")
                // Robolectric records activities started by the app. Here it takes the intent
                // fired by the log-off button.
                val i = shadowOf(compose.activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, i.action)
                assertEquals("https://h5.app.example/#/pages/mine/mine_logoff?scheme=appscheme", i.dataString)
            }
            back()
            waitText("联系客服")
        }
        tap("联系客服")
        click("mutv_kefu02")
        val clip = getApplicationContext<android.content.Context>().getSystemService(ClipboardManager::class.java)
        // Reads back what the copy put on the system clipboard. The !! fails the test if nothing
        // was copied.
        assertEquals("mutv_kefu02", clip!!.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", getTextOfLatestToast())
    }

    // agentId > 0: the bound label, and the bind row does not navigate.
    @Test
    fun bound() {
        signInWechat()
        click("我的")
        waitText("已绑定")
        tap("绑定邀请码")
        // The bound row is inert, so the mine tab with its contact row is still the only screen.
        assertEquals(1, n("联系客服"))
    }

    // Like chapter 1, swipe to chapter 2 and like it; my likes lists both; a tap opens chapter 2.
    @Test
    fun myLikes() {
        startAsVisitor()
        Rinku.handleDeepLink("x://a/videoDetail?videoId=1")
        // Tapping the like count raises it by one, from 9032 to 9033.
        click("9032")
        waitText("9033")
        // Swipes up past the top of the screen to page to chapter 2.
        compose.onNodeWithText("9033").performTouchInput { swipeUp(endY = -300f) }
        waitText("第2集 / 共6集")
        click("9645")
        waitText("9646")
        back()
        click("我的")
        tap("我喜欢的")
        waitText("9033")
        // Opening the liked chapter 2 from the list lands on chapter 2 with its own like count
        // still raised.
        click("9646")
        waitText("第2集 / 共6集")
        waitText("9646")
    }

    // Recharge: options show; unpaid leaves the balance and says so; paid credits it.
    @Test
    fun recharge() {
        signInWechat()
        click("我的")
        tap("充值")
        waitText("¥6")
        click("300华币")
        click("立即充值")
        // The first payment is answered as unpaid, so the balance must remain 20.
        compose.waitUntil(10_000) { getTextOfLatestToast() == "支付未完成" }
        waitText("20")
        try {
            PayClient.answerPaid = true
            click("立即充值")
            // 20 + 300 = 320 once the payment is answered as paid.
            waitText("320")
        } finally {
            // answerPaid is shared static state. Resetting it keeps later tests on the unpaid
            // answer.
            PayClient.answerPaid = false
        }
    }
}
