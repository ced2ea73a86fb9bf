package ru.bravania.app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.textsShown

/**
 * The README's start command: starts the program under Robolectric as Android does (the stand-in
 * servers, the Application that the manifest names, then the activity that the launcher intent
 * resolves to, through its real lifecycle) and writes a PNG of the screen and the texts shown on
 * it to target/.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private val app = AppUnderTest()

    @Test
    fun `a signed-out user who starts the program sees the sign-in screen`() {
        val launch = app.app.packageManager.getLaunchIntentForPackage(app.app.packageName)!!
        app.start(launch)
        app.awaitMain { shadowOf(app.app).peekNextStartedActivity() != null }
        // BravaNia sends the task's first activity of a signed-out user to sign-in.
        val screen = app.start(shadowOf(app.app).nextStartedActivity)
        app.awaitMain { true }

        val out = File(System.getProperty("start.out", "target")).apply { mkdirs() }
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "start-screen.txt").writeText(screen.textsShown().joinToString("\n", postfix = "\n"))

        assertEquals("ru.bravania.app.feature.auth.AuthFeatureActivity", screen.javaClass.name)
    }
}
