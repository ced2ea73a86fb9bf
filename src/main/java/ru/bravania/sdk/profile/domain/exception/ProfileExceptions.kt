package ru.bravania.sdk.profile.domain.exception

/**
 * Codes were requested too often.
 */
class TooManyRequestsException(message: String?) : Exception(message)

/**
 * The account has as many contacts as allowed.
 */
class TooManyContactsException(message: String?) : Exception(message)

/**
 * The contact belongs to another account.
 */
class ContactAlreadyTakenException(message: String?) : Exception(message)

/**
 * The confirmation code is wrong.
 */
class ContactWrongConfirmCodeException(message: String?) : Exception(message)

/**
 * The contact type is not accepted.
 */
class ContactWrongTypeException(message: String?) : Exception(message)

/**
 * The phone number is not valid.
 */
class ContactWrongPhoneException(message: String?) : Exception(message)

/**
 * The e-mail address is not valid.
 */
class ContactWrongEmailException(message: String?) : Exception(message)

/**
 * The account has no such contact.
 */
class ContactNotFoundException(message: String?) : Exception(message)

/**
 * The account needs a confirmed contact for this.
 */
class ContactsRequiredException(message: String?) : Exception(message)

/**
 * The account cannot be removed.
 */
class RemoveAccountForbiddenException(message: String?) : Exception(message)

/**
 * The current password is wrong.
 */
class InvalidCurrentPasswordException(message: String?) : Exception(message)

/**
 * The confirmation code has expired.
 */
class ContactCodeExpiredException(message: String?) : Exception(message)

/**
 * Adding the contact is not allowed for this account.
 */
class ContactAddForeign(message: String?) : Exception(message)

/**
 * Verifying the contact is not allowed for this account.
 */
class ContactVerifyForeign(message: String?) : Exception(message)

/**
 * Two-factor authentication cannot use this contact.
 */
class ContactForeignTFA(message: String?) : Exception(message)

/**
 * The demo account cannot do this.
 */
class DemoAccountException(message: String?) : Exception(message)

/**
 * The account has no confirmed contact.
 */
class NoConfirmedContactException : Exception("no confirmed contact")
