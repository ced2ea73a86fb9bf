/*
 * Holds the exact error texts the service puts in a response's message or value field.
 * SlidExceptionAdapter compares a response's text against these to pick which exception type to
 * build.
 */
package ru.bravania.lib.slid.exception

/**
 * Internal, so only this module sees these strings. Values must stay distinct, because the
 * adapter's when takes the first equal branch and a duplicate would shadow a later one.
 */
internal object ErrorMessage {
    const val TFA_FOREIGN_NUMBER_RESTRICTED = "Phone numbers cannot be used for user authentication in your country of residence."
    const val PASSWORD_BLANK = "Password cannot be blank"
    const val INCORRECT_LOGIN = "Incorrect login."
    const val INCORRECT_PHONE = "Incorrect phone."
    const val INCORRECT_EMAIL = "Incorrect email."
    const val INCORRECT_TYPE = "Incorrect type."
    const val MISSED_APP_TOKEN = "Token missed."
    const val INVALID_APP_TOKEN = "Unauthorized."
    const val APP_NOT_FOUND = "App not found"
    const val CODE_NOT_FOUND = "Code not found."
    const val INCORRECT_CODE = "Incorrect code."
    const val INVALID_OTP = "Invalid pass"
    const val INCORRECT_USERNAME_OR_PASSWORD = "Incorrect username or password."
    const val LOGIN_TAKEN = "Login has already been taken."
    const val LOGIN_BLANK = "Login cannot be blank."
    const val OTP_ALREADY_SENT = "Pass already sent"
    const val AUTH_CODE_SENT = "Auth code already sent."
    const val THIS_CONTACT_HAS_ALREADY_BEEN_TAKEN = "This contact has already been taken."
    const val CONTACT_NOT_FOUND = "Contact not found."
    const val CONTACT_NOT_FOUND_CONFIRMED = "Contact not found or not confirmed."
    /**
     * Unlike most entries, this value is an upper-case code rather than a sentence, but it is
     * still compared as plain text, as are CARD_LOGIN_REMOVE_IS_FORBIDDEN and
     * CURRENT_PASSWORD_INVALID.
     */
    const val PROFILE_CONTACTS_REQUIRED = "PROFILE_CONTACTS_REQUIRED"
    const val INVALID_USER_TOKEN = "Invalid user token."
    const val WRONG_CONTACT_CONFIRM_CODE = "Error code."
    const val INVALID_APP_CODE = "Invalid code"
    const val CARD_LOGIN_REMOVE_IS_FORBIDDEN = "CARD_LOGIN_REMOVE_IS_FORBIDDEN"
    const val MAXIMUM_NUMBER_OF_CONTACTS_EXCEEDED = "Maximum number of contacts exceeded."
    const val LAST_CONTACT = "Last contact"
    const val CURRENT_PASSWORD_INVALID = "CURRENT_PASSWORD_INVALID"
    const val CAPTCHA_NEEDED = "Captcha needed."
    /**
     * Differs from ERROR_CAPTCHA only by the trailing period, and the two map to different
     * exceptions, so the punctuation must match the server text exactly.
     */
    const val CAPTCHA_ERROR = "Captcha error."
    const val CAPTCHA_CWUP = "Captcha is correct, wrong username or password"
    const val ERROR_CAPTCHA = "Captcha error"
    const val BAN = "Ban"
    const val ERROR_SECRET = "Error secret."
    const val CANT_ADD_FOREIGN_NUMBER = "You cannot add a phone number in your country."
    const val CANT_VERIFY_FOREIGN_NUMBER = "The phone number cannot be verified in your country."
    const val TOO_MANY_REQUESTS = "Too many requests."
}
