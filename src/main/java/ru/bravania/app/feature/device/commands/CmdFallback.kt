package ru.bravania.app.feature.device.commands

import ru.bravania.sdk.cmd.domain.exception.SmsFallbackImpl

/**
 * A command the server asked to send by SMS instead.
 */
data class CmdFallback(
    val name: String,
    val smsFallback: SmsFallbackImpl
)
