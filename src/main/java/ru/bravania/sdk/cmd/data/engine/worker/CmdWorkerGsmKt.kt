/*
 * Helpers for the GSM command path: composeFallback builds the SMS fallback for a command, and
 * bestfitTimeout chooses how many seconds to wait for a command's state.
 */
package ru.bravania.sdk.cmd.data.engine.worker

import kotlin.NoWhenBranchMatchedException

import ru.bravania.lib.slnet.model.cmd.CmdState
import ru.bravania.sdk.cmd.domain.engine.CmdTargetValue
import ru.bravania.sdk.cmd.domain.exception.SmsFallback
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackEmpty
import ru.bravania.sdk.cmd.domain.exception.SmsFallbackImpl
import ru.bravania.sdk.cmd.domain.model.Sms
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.SmsSingle

private const val CMD_CALL = "call"
private const val DELAY_SEC = 1L
private const val MAX_TIMEOUT_SEC = 60L
private const val MAX_TIMEOUT_ENGINE_SEC = 240L
private const val FIRST = 1L
private const val RESPONSE_WINDOW_SEC = 3

private const val TAG = "CmdWorkerGsm"
private const val SLNET_DEVICE_STATUS_ONLINE = 1

/**
 * A null or blank phone, or an SmsEmpty, gives SmsFallbackEmpty. SmsSingle and SmsCodes are
 * wrapped with the phone and target value, and any other Sms type throws.
 */
internal fun composeFallback(phone: String?, sms: Sms, targetValue: CmdTargetValue): SmsFallback =
    when {
        phone.isNullOrBlank() -> SmsFallbackEmpty
        sms is SmsEmpty -> SmsFallbackEmpty
        sms is SmsSingle -> SmsFallbackImpl(phone, sms, targetValue)
        sms is SmsCodes -> SmsFallbackImpl(phone, sms, targetValue)
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * A positive timeout gets the 3 s response window added, so 20 becomes 23. Zero or a negative
 * timeout falls back to defaultTimeout.
 */
internal val CmdState.bestfitTimeout: Long
    get() = timeout.takeIf { it > 0 }?.let { it + RESPONSE_WINDOW_SEC } ?: defaultTimeout

/**
 * Ignition keys wait 240 s and all other keys wait 60 s.
 */
private val CmdState.defaultTimeout: Long
    get() = (when (cmdKey) {
        "ign",
        "ign_start",
        "ign_stop" -> MAX_TIMEOUT_ENGINE_SEC
        else -> MAX_TIMEOUT_SEC
    })
