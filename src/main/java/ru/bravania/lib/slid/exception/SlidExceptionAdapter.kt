/*
 * Turns a service response JSON object into a typed SlidResponseException for Gson, or into null
 * when its state is 1. The numeric state field picks the path. With state 0, the description's
 * message text is mapped onto a specific exception through the ErrorMessage strings. With state 2,
 * a confirmation-needed exception is built. In either case, a description without a message falls
 * back to a per-field SlidFormException, and anything that fits no path becomes
 * SlidUnexpectedException. The private getters read fields straight from the description, so a
 * required field that is absent makes the read throw rather than yield a default.
 */
package ru.bravania.lib.slid.exception

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.Locale

/**
 * Holds no state, so one instance can serve every deserialization.
 */
class SlidExceptionAdapter : JsonDeserializer<SlidResponseException> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): SlidResponseException? = with(json.asJsonObject) {
        // getState throws when state is missing or not numeric, since the lookup result is used
        // without a null check.
        when (getState(this)) {
            0 ->
                getDescription(this)
                    ?.let { description ->
                        getMessage(description)
                            ?.let { deserialize(it, description) }
                            ?: deserialize(description)
                    }
                    ?: unexpected(json.toString())
            // State 1 produces no exception at all; the caller receives null.
            1 -> null
            // Unlike state 0, the message text is not matched against ErrorMessage here; having a
            // message at all is what selects a confirmation exception.
            2 ->
                getDescription(this)
                    ?.let { description ->
                        getMessage(description)?.let { deserializeConfirmError(it, description) }
                            ?: deserialize(description)
                    }
                    ?: unexpected(json.toString())
            else -> unexpected(json.toString())
        }
    }

    /**
     * A phone in the description selects the full SlidConfirmationNeededException, which then also
     * requires contactId and a TTL field; without a phone, only the message is kept.
     */
    private fun deserializeConfirmError(message: String, description: JsonObject): SlidResponseException =
        getPhone(description)?.let {
            SlidConfirmationNeededException(
                message,
                it,
                getContactId(description),
                getTtl(description)
            )
        } ?: SlidContactConfirmationNeededException(message)

    /**
     * Matches by exact string equality. Text matching no constant falls to the else branch, which
     * wraps only the message rather than the whole JSON.
     */
    private fun deserialize(
        message: String,
        description: JsonObject
    ): SlidResponseException = when (message) {
        ErrorMessage.APP_NOT_FOUND -> SlidInvalidAppIdException(message)
        // All four captcha branches need captchaImg and captchaSid in the description, and a
        // missing one throws.
        ErrorMessage.CAPTCHA_ERROR ->
            SlidCaptchaErrorException(
                message,
                getCaptchaImg(description),
                getCaptchaSid(description)
            )
        ErrorMessage.CAPTCHA_NEEDED ->
            SlidCaptchaNeededException(
                message,
                getCaptchaImg(description),
                getCaptchaSid(description)
            )
        ErrorMessage.CAPTCHA_CWUP ->
            SlidCaptchaWrongCredentialsException(
                message,
                getCaptchaImg(description),
                getCaptchaSid(description)
            )
        ErrorMessage.ERROR_CAPTCHA ->
            SlidCaptchaIncorrectException(
                message,
                getCaptchaImg(description),
                getCaptchaSid(description)
            )
        ErrorMessage.CODE_NOT_FOUND -> SlidUserConfirmCodeExpiredException(message)
        ErrorMessage.MISSED_APP_TOKEN -> SlidMissedAppTokenException(message)
        ErrorMessage.INVALID_APP_TOKEN -> SlidInvalidAppTokenException(message)
        ErrorMessage.INVALID_APP_CODE -> SlidInvalidAppCodeException(message)
        ErrorMessage.CARD_LOGIN_REMOVE_IS_FORBIDDEN -> SlidProfileRemoveForbiddenException(message)
        ErrorMessage.OTP_ALREADY_SENT ->
            SlidUserOtpAlreadySentException(message, getTtl(description))
        // Requires phone, contactId and a TTL field; the !! throws NullPointerException when phone
        // is absent.
        ErrorMessage.AUTH_CODE_SENT ->
            SlidUserConfirmCodeAlreadySentException(
                message,
                getPhone(description)!!,
                getContactId(description),
                getTtl(description)
            )
        ErrorMessage.WRONG_CONTACT_CONFIRM_CODE -> SlidContactWrongConfirmCodeException(message)
        ErrorMessage.INCORRECT_CODE -> SlidUserWrongConfirmCodeException(message)
        ErrorMessage.INCORRECT_TYPE -> SlidContactWrongTypeException(message)
        // BAN and TOO_MANY_REQUESTS map to two different exception types.
        ErrorMessage.BAN -> SlidToManyRequestsException(message)
        ErrorMessage.INCORRECT_EMAIL -> SlidContactWrongEmailException(message)
        ErrorMessage.INCORRECT_PHONE -> SlidContactWrongPhoneException(message)
        ErrorMessage.INVALID_OTP -> SlidUserInvalidOtpException(message)
        ErrorMessage.INCORRECT_LOGIN -> SlidUserLoginFormatException(message)
        ErrorMessage.LOGIN_TAKEN -> SlidUserLoginTakenException(message)
        ErrorMessage.LOGIN_BLANK -> SlidUsernameBlankException(message)
        ErrorMessage.INCORRECT_USERNAME_OR_PASSWORD ->
            SlidUserWrongUsernameOrPasswordException(message)
        ErrorMessage.PASSWORD_BLANK -> SlidUserPasswordBlankException(message)
        ErrorMessage.THIS_CONTACT_HAS_ALREADY_BEEN_TAKEN ->
            SlidContactAlreadyTakenException(message)
        ErrorMessage.CONTACT_NOT_FOUND -> SlidContactNotFoundException(message)
        ErrorMessage.CONTACT_NOT_FOUND_CONFIRMED ->
            SlidUserContactNotFoundOrNotConfirmedException(message)
        ErrorMessage.PROFILE_CONTACTS_REQUIRED ->
            SlidProfileContactsRequiredException(message)
        ErrorMessage.INVALID_USER_TOKEN -> SlidInvalidUserTokenException(message)
        ErrorMessage.ERROR_SECRET -> SlidInvalidAppPasswordException(message)
        ErrorMessage.MAXIMUM_NUMBER_OF_CONTACTS_EXCEEDED ->
            SlidTooManyContactsException(message)
        ErrorMessage.CANT_ADD_FOREIGN_NUMBER -> SlidContactAddForeign(message)
        ErrorMessage.CANT_VERIFY_FOREIGN_NUMBER -> SlidContactVerifyForeign(message)
        ErrorMessage.TFA_FOREIGN_NUMBER_RESTRICTED -> SlidContactForeignTFA(message)
        ErrorMessage.CURRENT_PASSWORD_INVALID -> SlidUserInvalidCurrentPasswordException(message)
        ErrorMessage.TOO_MANY_REQUESTS -> SlidTooManyCodeRequestsException(message)
        else -> unexpected(message)
    }

    /**
     * Builds a field-to-messages map, for example {"login": ["x"]} becomes login to [x]. Each
     * value must be a JSON array of strings or the conversion throws, and an empty description
     * yields null so callers fall through to unexpected.
     */
    private fun deserialize(description: JsonObject): SlidResponseException? {
        return description
            .entrySet()
            .map { entry ->
                entry.key to entry.value.asJsonArray.map { it.asString }
            }
            .toMap()
            .takeIf { it.isNotEmpty() }
            ?.let { SlidFormException(it) }
    }

    private fun unexpected(message: String) = SlidUnexpectedException(message)

    private fun getState(obj: JsonObject): Int = obj[KEY_STATE].asInt

    private fun getDescription(obj: JsonObject): JsonObject? = obj[KEY_DESC]?.asJsonObject

    /**
     * Prefers message over value and returns null only when both keys are absent.
     */
    private fun getMessage(obj: JsonObject): String? =
        obj[KEY_MESSAGE]
            ?.asString
            ?: obj[KEY_VALUE]?.asString

    /**
     * The captcha getters return non-null Strings, so a missing key throws instead of producing
     * null.
     */
    private fun getCaptchaImg(obj: JsonObject): String = obj[KEY_CAPTCHA_IMG].asString

    private fun getCaptchaSid(obj: JsonObject): String = obj[KEY_CAPTCHA_SID].asString

    private fun getPhone(obj: JsonObject): String? = obj[KEY_PHONE]?.asString

    /**
     * asLong on a missing key throws, so contactId is mandatory wherever this is called.
     */
    private fun getContactId(obj: JsonObject): Long = obj[KEY_CONTACT_ID].asLong

    /**
     * Accepts either TTL or ttl. For {"ttl": 60}, the first lookup misses and the second yields
     * 60; if neither key is present, the read throws.
     */
    private fun getTtl(obj: JsonObject): Int {
        return obj[KEY_TTL]
            ?.asInt
            ?: obj[KEY_TTL.lowercase(Locale.getDefault())].asInt
    }
}

/**
 * File-private keys into the response JSON and its desc object.
 */
private const val KEY_STATE = "state"
private const val KEY_DESC = "desc"
private const val KEY_MESSAGE = "message"
private const val KEY_CAPTCHA_IMG = "captchaImg"
private const val KEY_CAPTCHA_SID = "captchaSid"
private const val KEY_PHONE = "phone"
private const val KEY_CONTACT_ID = "contactId"
private const val KEY_TTL = "TTL"
private const val KEY_VALUE = "value"
