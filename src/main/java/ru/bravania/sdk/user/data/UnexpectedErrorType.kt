package ru.bravania.sdk.user.data

/**
 * A server error the app has no handling for; reported so it can be looked into.
 */
class UnexpectedErrorType(message: String, throwable: Throwable) : Exception(message, throwable)
