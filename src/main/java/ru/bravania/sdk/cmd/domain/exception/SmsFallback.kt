package ru.bravania.sdk.cmd.domain.exception

import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.model.Sms

/**
 * How a command can still be sent by SMS when it failed otherwise.
 */
sealed class SmsFallback

object SmsFallbackEmpty : SmsFallback()

data class SmsFallbackImpl(
    val phone: String,
    val sms: Sms,
    val targetValue: CmdTargetValue
) : SmsFallback()
