package ru.bravania.sdk.security.domain.model

/**
 * The lock the user set on the app; an enabled lock keeps the hash of its key.
 */
sealed class Lock

object LockDisabled : Lock() {
    override fun toString() = "LockDisabled"
}

sealed class LockEnabled : Lock() {
    abstract val hash: String
    abstract val useFingerprint: Boolean
}

data class LockPin(override val hash: String, override val useFingerprint: Boolean) : LockEnabled()

data class LockPattern(override val hash: String, override val useFingerprint: Boolean) : LockEnabled()

data class LockPassword(override val hash: String, override val useFingerprint: Boolean) : LockEnabled()

/**
 * What is locked: the whole app, or a restricted feature only.
 */
enum class LockScope {
    APP,
    FEATURE
}
