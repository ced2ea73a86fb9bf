/*
 * Holds unlock limits: seconds before auto-lock, lockout length in seconds, and failures allowed
 * before lockout.
 */
package ru.bravania.sdk.security.domain

/**
 * 5 * 60 gives 300 seconds.
 */
private const val DEFAULT_LOCKOUT_TIMEOUT = 5 * 60

private const val DEFAULT_LOCK_TIMEOUT = 3

private const val DEFAULT_MAX_ATTEMPT_COUNT = 5

data class SecurityConfig(
        val lockTimeout: Int = DEFAULT_LOCK_TIMEOUT,
        val lockoutTimeout: Int = DEFAULT_LOCKOUT_TIMEOUT,
        val maxAttemptCount: Int = DEFAULT_MAX_ATTEMPT_COUNT
)
