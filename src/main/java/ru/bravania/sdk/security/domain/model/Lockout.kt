package ru.bravania.sdk.security.domain.model

/**
 * Failed unlock attempts.
 */
sealed class Lockout

object LockoutNone : Lockout() {
    override fun toString() = "LockoutNone"
}

/**
 * [failedAttemptCount] failures in a row, the last at [lastAttemptTime] (seconds).
 */
data class LockoutLast(
    val failedAttemptCount: Int,
    val lastAttemptTime: Int,
    val scope: LockScope,
    val inputType: LockInputType
) : Lockout()
