package ru.bravania.app.feature.auth.validation

/**
 * Result of checking the captcha answer, locally or by the server.
 */
sealed class CaptchaValidation

object CaptchaValidationOk : CaptchaValidation()

object CaptchaValidationEmpty : CaptchaValidation()

object CaptchaValidationWrongCredentials : CaptchaValidation()

object CaptchaValidationIncorrectCaptcha : CaptchaValidation()
