package com.evdezo.smsmanager.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.noads.app.R
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -B test -Dtest=AppStart`): runs the app as Android would (the manifest's
 * Application, then the launcher activity), saves the first screen as target/start-screen.png and
 * prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // The first screen is ready once the inbox has finished loading.
        val loading = compose.activity.getString(R.string.loading_conversations)
        compose.waitUntil(20_000) { compose.onAllNodesWithText(loading).fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
        val png = File("target/start-screen.png").apply { parentFile.mkdirs() }
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = compose.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) }
            .filter { it.isNotBlank() }
        println("Start screen saved to ${png.absolutePath}")
        println("Texts on it:")
        texts.forEach { println("  $it") }
        check(texts.isNotEmpty()) { "the first screen shows no text" }
    }
}
