/*
 * One command with its SMS, BLE and URL channel data.
 */
package ru.bravania.sdk.cmd.domain.model

data class Cmd(
    val key: String,
    val name: String,
    val affected: Property,
    val noReply: Boolean,
    val sms: Sms,
    val ble: Ble,
    val params: List<Variable>,
    val url: Url,
    val position: Position,
) {

    /**
     * Set once at construction: true for any url type except UrlImpl.
     */
    val touchProtectionNeeded: Boolean = url !is UrlImpl
}
