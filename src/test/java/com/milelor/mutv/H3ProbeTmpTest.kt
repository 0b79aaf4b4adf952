package com.milelor.mutv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.TextureView
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class H3ProbeTmpTest {
    fun shot(v: Int) {
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        a.setContent {
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                if (v == 1) AndroidView(factory = { TextureView(it) }, modifier = Modifier.size(50.dp))
                if (v == 2) AndroidView(factory = { View(it) }, modifier = Modifier.size(50.dp))
                if (v == 3) Text("x")
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val view = a.window.decorView
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(b))
        File("/tmp/h3probe/v$v.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    @Test fun p0() = shot(0)
    @Test fun p1() = shot(1)
    @Test fun p2() = shot(2)
    @Test fun p3() = shot(3)
}
