package ru.bravania.sdk.security.domain.model

/**
 * What the user enters to unlock.
 */
sealed interface LockInputUnlocker

/**
 * What the user chooses as the key of a new lock.
 */
sealed interface LockInputLockable

/**
 * A key the user typed or drew.
 */
sealed class LockInputHasContent : LockInputUnlocker, LockInputLockable

data class LockInputPin(val pin: String) : LockInputHasContent()

data class LockInputPattern(val pattern: PatternPath) : LockInputHasContent()

data class LockInputPassword(val password: String) : LockInputHasContent()

/**
 * The result of a fingerprint scan.
 */
data class LockInputFingerprint(val accessGranted: Boolean) : LockInputUnlocker

/**
 * The lock takes the password of the user's account.
 */
object LockInputAccountPassword : LockInputLockable {
    override fun toString() = "LockInputAccountPassword"
}

enum class LockInputType {
    PIN,
    PATTERN,
    PASSWORD,
    FINGERPRINT
}

data class PatternPath(val path: List<PatternCell>)

data class PatternCell(val row: Int, val column: Int)
