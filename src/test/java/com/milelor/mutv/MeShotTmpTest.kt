package com.milelor.mutv

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.*
import dev.theolm.rinku.Rinku
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeShotTmpTest : AppTest() {
    fun shot(name: String) {
        compose.waitForIdle()
        Thread.sleep(300); compose.waitForIdle()
        val v = compose.activity.window.decorView
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("/tmp/me/$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    fun tap(t: String) { waitText(t); compose.onNodeWithText(t).performScrollTo().performClick(); compose.waitForIdle() }
    @Test
    fun shots3() {
        startAsVisitor()
        Rinku.handleDeepLink("x://a/videoDetail?videoId=1&chapterId=1_4")
        click("10华币解锁"); waitText("微信登录"); shot("login")
    }
}
