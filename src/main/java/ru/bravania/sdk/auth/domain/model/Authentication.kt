package ru.bravania.sdk.auth.domain.model

/**
 * Whether a user is signed in.
 */
sealed class Authentication

/**
 * No user is signed in, for [reason].
 */
data class Unauthenticated(val reason: Reason) : Authentication()

sealed class Reason

/**
 * Nothing was ever stored.
 */
object ReasonEmpty : Reason() {
    override fun toString() = "ReasonEmpty"
}

/**
 * The user logged out.
 */
object ReasonLogout : Reason() {
    override fun toString() = "ReasonLogout"
}

/**
 * A server refused the session.
 */
data class ReasonError(val e: Throwable) : Reason()

/**
 * Where an [Authenticated] came from.
 */
sealed class Source

/**
 * Read back from storage when the app started.
 */
object SourceLocal : Source() {
    override fun toString() = "SourceLocal"
}

/**
 * A sign-in that just happened.
 */
abstract class SourceRemote : Source()

object SourceRemoteImpl : SourceRemote() {
    override fun toString() = "SourceRemoteImpl"
}
