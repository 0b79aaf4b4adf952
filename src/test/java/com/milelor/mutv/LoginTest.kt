package com.milelor.mutv

import dev.theolm.rinku.Rinku
import org.junit.Test
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

class LoginTest : AppTest() {
    // Login from video detail: unchecked → toast, stays; checked → WeChat user, MainScreen, mine tab shows it.
    @Test
    fun login() {
        startAsVisitor()
        Rinku.handleDeepLink("x://a/videoDetail?videoId=1&chapterId=1_4")
        click("10华币解锁")
        click("微信登录")
        compose.waitUntil(10_000) { getTextOfLatestToast() == "请先阅读并同意用户协议和隐私政策" }
        click("我已阅读并同意")
        click("微信登录")
        click("我的")
        waitText("微信用户")
    }
}
