/*
 * Sets up LocaleManager with a storage forced to "ru", then switches to "en". It checks that a
 * ResourceProvider built before the change, the change callback and a fresh storage all see the
 * new language.
 */
package ru.bravania.lib.std.locale.android

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {

    private class LanguageProvider(context: Context) : ResourceProvider(context) {
        /**
         * The language is read from the context the provider holds at call time, so it shows
         * whether the change reached that context.
         */
        val language: String get() = context.resources.configuration.locales[0].language
    }

    @Test
    fun `resource providers follow the stored language and its changes`() {
        val app = RuntimeEnvironment.getApplication()
        LocaleManager.init(LocaleStorageImpl(app, ItemLocaleForced("ru")))
        val provider = LanguageProvider(app)
        assertEquals("ru", provider.language)

        var change: List<String>? = null
        LocaleManager.changeLanguage(app, "en") { system, previous, new -> change = listOf(previous, new) }

        assertEquals(listOf("ru", "en"), change)
        assertEquals("en", provider.language)
        // A new storage with no forced item reads "en", so the change was stored and not only held
        // in memory.
        assertEquals("en", LocaleStorageImpl(app).getCurrentLang())
    }
}
