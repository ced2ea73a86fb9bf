/*
 * Logs a hash-loading failure at error level, formatting the throwable into the message.
 */
package ru.bravania.sdk.xmlsettings.domain

import kotlin.Unit

import ru.bravania.lib.log.SLog

private object HashesErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = SLog.e("XmlSettingsInteractor", "[loadFilesRemote] hashes error: %s", e)
}
