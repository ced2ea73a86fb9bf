/*
 * Bundles one command with the device id, address and phone it targets.
 */
package ru.bravania.sdk.cmd.domain.engine

import ru.bravania.sdk.cmd.domain.model.Cmd

data class CmdTask(
    val deviceId: Long,
    val address: String,
    val phone: String,
    val cmd: Cmd,
    val cmdStateType: CmdStateType,
    val forceSmsSend: Boolean = false
)
