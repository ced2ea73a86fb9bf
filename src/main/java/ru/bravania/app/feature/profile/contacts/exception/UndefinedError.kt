/*
 * SmsError holding an optional message; two errors are equal when their messages are.
 */
package ru.bravania.app.feature.profile.contacts.exception

data class UndefinedError(
    val message: String?
): SmsError()
