/*
 * Opens bundled asset files through the application's AssetManager, with one method for each fixed
 * file name. Each call opens a new InputStream that the caller has to close, and a missing asset
 * surfaces as an IOException.
 */
package ru.bravania.sdk.xmlsettings.data

import android.content.Context

import java.io.IOException
import java.io.InputStream

internal class XmlSettingsStreamProviderImpl(
    context: Context,
) : XmlSettingsStreamProvider {

    @Throws(IOException::class)
    override fun openJsonA96(): InputStream = context.assets.open(NAME_JSON_A96)

    @Throws(IOException::class)
    override fun openJsonA96User(): InputStream = context.assets.open(NAME_JSON_A96_USER)

    @Throws(IOException::class)
    override fun openJson(): InputStream = context.assets.open(NAME_JSON)

    @Throws(IOException::class)
    override fun openXml(): InputStream = context.assets.open(NAME_XML)

    @Throws(IOException::class)
    override fun openVariables(): InputStream = context.assets.open(NAME_VARS)

    /**
     * Keeps the application context rather than the context passed in, so the provider does not
     * hold on to a shorter-lived context such as an Activity. This initializer runs during
     * construction, before any open method can be called.
     */
    private val context: Context = context.applicationContext

    private companion object {
        private const val NAME_JSON = "settings.json"
        private const val NAME_JSON_A96 = "90000087-A96.json"
        private const val NAME_JSON_A96_USER = "90000087-A96_user.json"
        private const val NAME_XML = "form.xml"
        private const val NAME_VARS = "variables.json"
    }
}
