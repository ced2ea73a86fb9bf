package ru.bravania.sdk.xmlsettings.data

import java.io.InputStream

/**
 * Opens the settings files bundled with the app.
 */
interface XmlSettingsStreamProvider {

    fun openJsonA96(): InputStream

    fun openJsonA96User(): InputStream

    fun openJson(): InputStream

    fun openXml(): InputStream

    fun openVariables(): InputStream
}
