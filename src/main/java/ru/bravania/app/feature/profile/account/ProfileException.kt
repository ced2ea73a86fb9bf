package ru.bravania.app.feature.profile.account

/**
 * What the profile screens report. An [Error] is shown as a short toast; an [Exception] opens a
 * blocking dialog (the data the screen needs could not be had).
 */
sealed class ProfileException(message: String? = null) : Throwable(message)

abstract class Exception(message: String? = null) : ProfileException(message)

abstract class Error(message: String? = null) : ProfileException(message)

/** No network while loading the screen's data. */
object UnknownHostException : Exception()

/** No network for an action on data already shown. */
object UnknownHostError : Error()

object LoadDataException : Exception()

object LoadDataError : Error()

object SaveDataError : Error()

object LogoutError : Error()

object DemoError : Error()

object ImageLoadError : Error()

object TooManyRequestsError : Error()

object ForbiddenError : Error()

object InvalidCurrentPasswordError : Error()

object PasswordContactsRequiredError : Error()

/** The account has no confirmed contact, so the password can't be changed yet. */
object NotFoundConfirmedContactException : Exception()

/** The address the server answered the removal with is not an e-mail address. */
data class InvalidEmailError(val email: String) : Error()
