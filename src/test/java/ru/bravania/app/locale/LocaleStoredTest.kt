/*
 * Writes the LocaleSettings preference file by hand before the app object exists, then checks that
 * the sign-in screen's login text comes up in Russian.
 */
package ru.bravania.app.locale

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.bravania.app.AppUnderTest
import ru.bravania.app.R


/** The language chosen earlier (kept by the app's LocaleStorage) is the one the app starts in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocaleStoredTest {

    /**
     * Initializers run in textual order, so this file is on disk before AppUnderTest below is
     * created and the app first reads its preferences from the package's data directory.
     */
    init {
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("ru.bravania.app-dataDir").resolve("shared_prefs")
        prefs.toFile().mkdirs()
        prefs.resolve("LocaleSettings.xml").toFile().writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    <string name=\"language\">ru</string>\n</map>\n")
    }

    private val app = AppUnderTest()

    @Test
    fun `the app starts in the language chosen before`() {
        val screen = app.startSignInScreen()
        // This Russian label appears only if the stored "ru" was applied at start, since nothing
        // in the test chooses a language.
        assertEquals("Войти", screen.findViewById<TextView>(R.id.login)!!.text.toString())
    }
}
