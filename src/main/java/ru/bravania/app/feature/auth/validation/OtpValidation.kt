package ru.bravania.app.feature.auth.validation

/**
 * Result of checking the one-time password, locally or by the server.
 */
sealed class OtpValidation

object OtpValidationOk : OtpValidation()

object OtpValidationEmpty : OtpValidation()

object OtpValidationIncorrectPassword : OtpValidation()

object OtpValidationUnexpected : OtpValidation()
