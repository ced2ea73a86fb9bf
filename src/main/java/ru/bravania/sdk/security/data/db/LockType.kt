/*
 * Kinds of enabled lock that a LockEntity row can record.
 */
package ru.bravania.sdk.security.data.db

internal enum class LockType {

    PIN,
    PATTERN,
    PASSWORD
}
