/*
 * Stores whether the session persists; save writes false for a one-time session.
 */
package ru.bravania.sdk.security.domain

data class Lifecycle(val keepAlive: Boolean)
