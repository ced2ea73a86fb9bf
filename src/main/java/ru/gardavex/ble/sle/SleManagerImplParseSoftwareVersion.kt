/*
 * Decodes software-version bytes as UTF-8 and trims surrounding whitespace, so " 1.2\n" becomes
 * "1.2".
 */
package ru.gardavex.ble.sle

import kotlin.text.Charsets

internal object SleManagerImplParseSoftwareVersion : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray) = String(bytes, Charsets.UTF_8).trim()
}
