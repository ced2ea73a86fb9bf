/*
 * Holds one device's command list, with src marking it LOCAL or REMOTE.
 */
package ru.bravania.sdk.cmd.domain.model

data class Commands(
    val deviceId: Long,
    val address: String,
    val phone: String,
    val src: Source,
    val baseUrl: String,
    val commands: List<Cmd>,
) {

    enum class Source { LOCAL, REMOTE }
}
