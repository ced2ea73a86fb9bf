/*
 * Maps between stored lock rows and domain Lock values, and derives numeric ids for lockout
 * records. Writing gives every enabled lock the same primary key, and reading collapses the row
 * list to one domain value.
 */
@file:JvmName("SecurityRepositoryImplKt")

package ru.bravania.sdk.security.data

import ru.bravania.sdk.security.data.db.LockEntity
import ru.bravania.sdk.security.data.db.LockType
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockInputType
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.LockoutLast

private const val TAG = "SecurityRepository"
private const val ID_LOCKOUT_SCOPE_APP: Long = 0
private const val ID_LOCKOUT_INPUT_TYPE_PIN: Long = 1
private const val ID_LOCKOUT_INPUT_TYPE_PATTERN: Long = 2
private const val ID_LOCKOUT_INPUT_TYPE_PASSWORD: Long = 3
private const val ID_LOCKOUT_INPUT_TYPE_FINGERPRINT: Long = 4
private const val ID_LOCKOUT_SCOPE_FEATURE: Long = 100

private const val ID_LOCK: Long = 1

/**
 * An empty list means disabled, one row maps to its lock kind, and two or more rows throw
 * IllegalStateException through error.
 */
internal fun List<LockEntity>.mapToSingleDomain(): Lock = when {
    isEmpty() -> LockDisabled
    else -> singleOrNull()
        ?.mapToDomain()
        ?: error("[$TAG.mapToSingleDomain] more than one lock detected: $this")
}

private fun LockEntity.mapToDomain(): Lock = when (type) {
    LockType.PIN -> LockPin(
        hash = hash,
        useFingerprint = useFingerprint
    )
    LockType.PATTERN -> LockPattern(
        hash = hash,
        useFingerprint = useFingerprint
    )
    LockType.PASSWORD -> LockPassword(
        hash = hash,
        useFingerprint = useFingerprint
    )
    else -> error("unexpected lock type: $type")
}

/**
 * Only enabled locks are written here; a disabled lock has no row, which mapToSingleDomain reads
 * back as LockDisabled from an empty list.
 */
internal fun LockEnabled.mapToDb() = LockEntity(
    id = ID_LOCK,
    type = type,
    hash = hash,
    useFingerprint = useFingerprint
)

private val LockEnabled.type: LockType
    get() = when (this) {
        is LockPin -> LockType.PIN
        is LockPattern -> LockType.PATTERN
        is LockPassword -> LockType.PASSWORD
    }

// Lockout id is the scope offset plus the input type offset
internal fun LockoutLast.generateId(): Long {
    // Input offsets run 1 to 4 and scope offsets are 0 and 100, so every scope and input pair
    // gives a distinct id.
    val lockoutScope = when (scope) {
        LockScope.APP -> ID_LOCKOUT_SCOPE_APP
        LockScope.FEATURE -> ID_LOCKOUT_SCOPE_FEATURE
    }
    val lockoutInputType = when (inputType) {
        LockInputType.PIN -> ID_LOCKOUT_INPUT_TYPE_PIN
        LockInputType.PATTERN -> ID_LOCKOUT_INPUT_TYPE_PATTERN
        LockInputType.PASSWORD -> ID_LOCKOUT_INPUT_TYPE_PASSWORD
        LockInputType.FINGERPRINT -> ID_LOCKOUT_INPUT_TYPE_FINGERPRINT
    }

    // Example: FEATURE with PASSWORD gives 100 + 3 = 103, and APP with PIN gives 0 + 1 = 1.
    return lockoutScope + lockoutInputType
}
