/*
 * Holds the display state of one device command. iconUrl is computed once, when the item is built,
 * from baseUrl and key through CmdUtils.
 */
package ru.bravania.app.feature.device.commands

import ru.bravania.app.util.CmdUtils
import ru.bravania.sdk.cmd.domain.model.Sms
import ru.bravania.sdk.cmd.domain.model.SmsEmpty

data class ItemCmd(
    val key: String,
    val name: String,
    val position: Int,
    val enabled: Boolean = true,
    val ongoing: Boolean = false,
    val timeLeft: String = "",
    val sms: Sms = SmsEmpty,
    val hasFixedPosition: Boolean = false,
    val editing: Boolean = false,
    val url: String = "",
    val touchProtection: Boolean = false,
    private val baseUrl: String
) {
    /**
     * iconUrl is not a constructor property, so equals and hashCode skip it. baseUrl is still
     * compared even though it is private, and copy() recomputes iconUrl from the new key.
     */
    val iconUrl = CmdUtils.createCmdIconUri(baseUrl, key)
}
