/*
 * Launches MainActivity under Robolectric with native graphics. If a -Dlink property is given, the
 * launch uses a view intent for that link. After letting the main looper run for three seconds, it
 * walks every compose root and prints each node's text and content descriptions. It then draws the
 * window's decor view into a bitmap and writes it as a PNG.
 */
package com.milelor.mutv

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test: starts MainActivity in Robolectric (the host),
 * with the deep link given as -Dlink=…, prints the text the screen shows and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // An unset property can arrive as a literal "${...}" placeholder. takeUnless turns that,
        // like a missing property, into an empty string.
        val link = System.getProperty("link").orEmpty().takeUnless { it.startsWith("\${") }.orEmpty()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // A blank link launches the activity with a plain intent. Otherwise ACTION_VIEW and the
        // parsed URI make it a deep link launch.
        if (link.isNotBlank()) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            compose.waitForIdle()
            // Fetches every root, not only the first, so dialogs and popups in their own windows
            // are printed too.
            val roots = compose.onAllNodes(isRoot()).fetchSemanticsNodes()
            println("== screen text ==")
            roots.forEach { printTexts(it) }
            val file = File("target/screen.png")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Sized to the decor view's measured size. ARGB_8888 keeps full color and alpha.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // PNG is lossless, so the quality value 100 has no effect on the output.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("== screenshot: ${file.absolutePath} ==")
        }
    }

    private fun printTexts(node: SemanticsNode) {
        // Joins a node's text entries and its content descriptions into one list. A node with
        // neither prints nothing.
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        if (texts.isNotEmpty()) println(texts.joinToString(" "))
        // Depth-first, so lines appear parent before children in tree order.
        node.children.forEach { printTexts(it) }
    }
}
