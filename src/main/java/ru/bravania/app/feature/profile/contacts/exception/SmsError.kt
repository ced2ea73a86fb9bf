package ru.bravania.app.feature.profile.contacts.exception

/**
 * The state of a code field: [None], or why the entered code was not accepted.
 */
sealed class SmsError

object None : SmsError()

object EmptyFieldError : SmsError()

object WrongConfirmCodeError : SmsError()

object CodeExpiredError : SmsError()

object UnknownHostError : SmsError()
