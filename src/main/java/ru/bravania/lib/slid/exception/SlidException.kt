package ru.bravania.lib.slid.exception

import java.io.IOException

/**
 * Base of every SLID error. It is an [IOException], so interceptors can throw it through OkHttp
 * and callers receive it unwrapped.
 */
abstract class SlidException(message: String?, cause: Throwable? = null) : IOException(message, cause)

/**
 * An error the server reported in a response, read by SlidExceptionAdapter.
 */
open class SlidResponseException(message: String?) : SlidException(message)

/**
 * The call is not available in demo mode.
 */
class SlidDemoException(val description: String) : SlidException(description)

/**
 * A request that needs the user id was made while none is stored.
 */
class SlidNoUserIdException : SlidException("no user id")

/**
 * The server refused the app or user credentials. SlidAuthenticationManager decides whether a new
 * app token may fix it.
 */
sealed class SlidAuthenticationException(message: String?) : SlidResponseException(message)

class SlidInvalidAppCodeException(message: String?) : SlidAuthenticationException(message)

class SlidMissedAppTokenException(message: String?) : SlidAuthenticationException(message)

class SlidInvalidAppTokenException(message: String?) : SlidAuthenticationException(message)

class SlidInvalidUserTokenException(message: String?) : SlidAuthenticationException(message)

/**
 * Form field errors by field name.
 */
class SlidFormException(val errors: Map<String, List<String>>) : SlidResponseException(errors.toString())

class SlidUnexpectedException(message: String?) : SlidResponseException(message)

/**
 * The server wants a captcha solved; [captchaImg] is the picture and [captchaSid] identifies it.
 */
open class SlidCaptchaException(
    message: String?,
    val captchaImg: String,
    val captchaSid: String
) : SlidResponseException(message)

class SlidCaptchaNeededException(message: String?, captchaImg: String, captchaSid: String) :
    SlidCaptchaException(message, captchaImg, captchaSid)

class SlidCaptchaErrorException(message: String?, captchaImg: String, captchaSid: String) :
    SlidCaptchaException(message, captchaImg, captchaSid)

class SlidCaptchaIncorrectException(message: String?, captchaImg: String, captchaSid: String) :
    SlidCaptchaException(message, captchaImg, captchaSid)

class SlidCaptchaWrongCredentialsException(message: String?, captchaImg: String, captchaSid: String) :
    SlidCaptchaException(message, captchaImg, captchaSid)

/**
 * A code was sent to [phone]; it confirms contact [contactId] within [ttl] seconds.
 */
class SlidConfirmationNeededException(
    message: String?,
    val phone: String,
    val contactId: Long,
    val ttl: Int
) : SlidResponseException(message)

class SlidUserConfirmCodeAlreadySentException(
    message: String?,
    val phone: String,
    val contactId: Long,
    val ttl: Int
) : SlidResponseException(message)

/**
 * A one-time password was already sent; a new one may be asked after [ttl] seconds.
 */
class SlidUserOtpAlreadySentException(message: String?, val ttl: Int) : SlidResponseException(message)

class SlidInvalidAppIdException(message: String?) : SlidResponseException(message)
class SlidInvalidAppPasswordException(message: String?) : SlidResponseException(message)
class SlidToManyRequestsException(message: String?) : SlidResponseException(message)
class SlidTooManyCodeRequestsException(message: String?) : SlidResponseException(message)
class SlidTooManyContactsException(message: String?) : SlidResponseException(message)
class SlidProfileContactsRequiredException(message: String?) : SlidResponseException(message)
class SlidProfileRemoveForbiddenException(message: String?) : SlidResponseException(message)
class SlidContactAlreadyTakenException(message: String?) : SlidResponseException(message)
class SlidContactNotFoundException(message: String?) : SlidResponseException(message)
class SlidContactWrongConfirmCodeException(message: String?) : SlidResponseException(message)
class SlidContactWrongTypeException(message: String?) : SlidResponseException(message)
class SlidContactWrongEmailException(message: String?) : SlidResponseException(message)
class SlidContactWrongPhoneException(message: String?) : SlidResponseException(message)
class SlidContactAddForeign(message: String?) : SlidResponseException(message)
class SlidContactVerifyForeign(message: String?) : SlidResponseException(message)
class SlidContactForeignTFA(message: String?) : SlidResponseException(message)
class SlidUserConfirmCodeExpiredException(message: String?) : SlidResponseException(message)
class SlidUserContactNotFoundOrNotConfirmedException(message: String?) : SlidResponseException(message)
class SlidUserInvalidCurrentPasswordException(message: String?) : SlidResponseException(message)
class SlidUserInvalidOtpException(message: String?) : SlidResponseException(message)
class SlidUserLoginFormatException(message: String?) : SlidResponseException(message)
class SlidUserLoginTakenException(message: String?) : SlidResponseException(message)
class SlidUserPasswordBlankException(message: String?) : SlidResponseException(message)
class SlidUserWrongConfirmCodeException(message: String?) : SlidResponseException(message)
class SlidUserWrongUsernameOrPasswordException(message: String?) : SlidResponseException(message)
class SlidUsernameBlankException(message: String?) : SlidResponseException(message)
