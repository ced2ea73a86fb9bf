package ru.bravania.lib.slnet.model.cmd

/**
 * One command of the device's command library, read by SlnetCmdInfoAdapter.
 *
 * @property key command key, the JSON "key"
 * @property name localized title
 * @property noReply the device does not confirm the command
 * @property affected the state property the command changes or depends on
 * @property position fixed position of the command button, if any
 */
data class CmdInfo(
    val key: String?,
    val name: String?,
    val noReply: Boolean?,
    val affected: AffectedProperty?,
    val sms: List<Sms>?,
    val ble: List<Ble>?,
    val url: String?,
    val position: String?
) {

    data class AffectedProperty(
        val key: String?,
        val targetValue: Boolean?
    )

    data class Sms(
        val targetValue: Boolean?,
        val code: String?
    )

    data class Ble(
        val targetValue: Boolean?,
        val code: Int?
    )
}
