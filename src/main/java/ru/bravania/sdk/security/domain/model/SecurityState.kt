package ru.bravania.sdk.security.domain.model

sealed class SecurityState

/**
 * A state of a kept session; keepAlive is false for a one-time session.
 */
sealed class SecurityStateLockable : SecurityState() {
    abstract val keepAlive: Boolean
}

data class SecurityStateUnlocked(override val keepAlive: Boolean, val lock: Lock) : SecurityStateLockable()

data class SecurityStateLocked(
    override val keepAlive: Boolean,
    val lock: LockEnabled,
    val scope: LockScope
) : SecurityStateLockable()

/**
 * The one-time session is over: the user has to sign in again.
 */
object SecurityStateSessionExpired : SecurityState() {
    override fun toString() = "SecurityStateSessionExpired"
}
