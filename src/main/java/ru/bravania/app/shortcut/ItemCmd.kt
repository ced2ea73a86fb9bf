/*
 * One command's shortcut data; iconUrl is built from baseUrl and key.
 */
package ru.bravania.app.shortcut

import ru.bravania.app.util.CmdUtils

data class ItemCmd(val key: String, val name: String, val hasUrl: Boolean, private val baseUrl: String) {
    val iconUrl = CmdUtils.createCmdIconUri(baseUrl, key)
}
