package ru.bravania.sdk.security.domain.model

/**
 * The security setting the user saves.
 */
sealed class SecurityInput

/**
 * No lock, and the session ends when the app is closed.
 */
object SecurityInputOneTimeSession : SecurityInput() {
    override fun toString() = "SecurityInputOneTimeSession"
}

/**
 * No lock.
 */
object SecurityInputUnlocked : SecurityInput() {
    override fun toString() = "SecurityInputUnlocked"
}

/**
 * A new lock with the given key.
 */
data class SecurityInputLockable(val lock: LockInputLockable, val useFingerprint: Boolean) : SecurityInput()

/**
 * Whether the current lock also opens with a fingerprint.
 */
data class SecurityInputFingerprint(val useFingerprint: Boolean) : SecurityInput()
