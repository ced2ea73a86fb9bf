package ru.bravania.app.feature.auth.validation

/**
 * Result of checking a password field.
 */
sealed class PasswordValidation

object PasswordValidationOk : PasswordValidation()

sealed class PasswordValidationFailed : PasswordValidation()

object PasswordValidationEmpty : PasswordValidationFailed()

/**
 * The password is shorter than [min] or longer than [max] characters.
 */
data class PasswordValidationLength(val min: Int, val max: Int) : PasswordValidationFailed()
