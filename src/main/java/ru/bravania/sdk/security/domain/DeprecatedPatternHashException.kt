/*
 * Singleton exception with no message, which fixPatternHash reports when a pattern matches only
 * the old hash.
 */
package ru.bravania.sdk.security.domain

@Deprecated("delete with openCompat function")
internal object DeprecatedPatternHashException : Exception()
