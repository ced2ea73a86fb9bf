package ru.bravania.lib.std.strings

import java.security.MessageDigest

private const val EMPTY = ""

// MARK: - Hasher

/**
 * Returns the MD5 hash of the string.
 */
val String.md5: String
    get() = digest("MD5").hash(toByteArray())

/**
 * Returns the SHA-1 hash of the string.
 */
val String.sha1: String
    get() = digest("SHA-1").hash(toByteArray())

/**
 * Returns the SHA-256 hash of the string.
 */
val String.sha256: String
    get() = digest("SHA-256").hash(toByteArray())

/**
 * create digest for specific algorithm
 */
private fun digest(type: String): MessageDigest = MessageDigest.getInstance(type)

/**
 * hash message digest into string
 */
private fun MessageDigest.hash(bytes: ByteArray): String {
    // Lowercase hex, two chars per byte: MD5 gives 32 chars, SHA-1 40, SHA-256 64. Input bytes are
    // UTF-8.
    return digest(bytes).joinToString(EMPTY) { "%02x".format(it) }
}

// MARK: - Extra

fun String.applyIfNotBlank(block: (String) -> Unit): String {
    // The block is skipped for empty or whitespace-only strings. The receiver is always returned
    // for chaining.
    if (isNotBlank()) { block(this) }
    return this
}

fun String.alsoIfNotBlank(block: (String) -> Unit): String {
    if (isNotBlank()) { block(this) }
    return this
}
