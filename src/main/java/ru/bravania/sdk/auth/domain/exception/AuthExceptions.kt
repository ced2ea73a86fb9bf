package ru.bravania.sdk.auth.domain.exception

/**
 * SLID failed with an error the app has no handling for.
 */
class UnexpectedException(message: String?) : Exception(message)

/**
 * The username or the password is wrong.
 */
class WrongUsernameOrPasswordException(message: String?) : Exception(message)

/**
 * The confirmation code is wrong.
 */
class WrongConfirmationCodeException(message: String?) : Exception(message)

/**
 * No username was given.
 */
class UsernameBlankException(message: String?) : Exception(message)

/**
 * The username is neither an e-mail nor a phone number.
 */
class UsernameFormatException(message: String?) : Exception(message)

/**
 * The confirmation code has expired.
 */
class ConfirmCodeExpiredException(message: String?) : Exception(message)

/**
 * No confirmed contact matches.
 */
class ContactNotFoundOrNotConfirmedException(message: String?) : Exception(message)

/**
 * The username belongs to another account.
 */
class UserLoginTakenException(message: String?) : Exception(message)

/**
 * The demo account cannot do this.
 */
class DemoAuthException(message: String?) : Exception(message)

/**
 * The one-time password is wrong or has expired.
 */
class InvalidOtpException(message: String?) : Exception(message)

/**
 * A code was sent to the user's phone and has to be confirmed before the session starts.
 */
class ConfirmationNeededException(
    val phone: String,
    val contactId: Long,
    val ttl: Int
) : Exception("confirmation needed")

/**
 * A code was already sent and is still valid for [ttl] seconds.
 */
class ConfirmCodeAlreadySentException(
    latin: String?,
    val phone: String,
    val contactId: Long,
    val ttl: Int
) : Exception(latin)

/**
 * The request has to be repeated with the answer to the captcha.
 */
sealed class CaptchaException(
    latin: String?,
    val captchaImg: String,
    val captchaSid: String
) : Exception(latin)

class CaptchaNeededException(latin: String?, captchaImg: String, captchaSid: String) :
    CaptchaException(latin, captchaImg, captchaSid)

class CaptchaIncorrectException(latin: String?, captchaImg: String, captchaSid: String) :
    CaptchaException(latin, captchaImg, captchaSid)

class CaptchaWrongCredentialsException(latin: String?, captchaImg: String, captchaSid: String) :
    CaptchaException(latin, captchaImg, captchaSid)

class CaptchaErrorException(latin: String?, captchaImg: String, captchaSid: String) :
    CaptchaException(latin, captchaImg, captchaSid)

/**
 * A one-time password was already sent; a new one may be asked for in [timeToRefresh] seconds.
 */
class OtpAlreadySentException(message: String?, val timeToRefresh: Long) : Exception(message)

/**
 * A server failed with an error the app has no handling for.
 */
class AuthUnexpectedException(cause: Throwable) : Exception(cause)

/**
 * The stored session has no contact to send a code to.
 */
object NoAuthContactIdException : Exception("no auth contact id")
