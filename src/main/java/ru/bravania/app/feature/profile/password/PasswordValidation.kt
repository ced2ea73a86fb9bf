package ru.bravania.app.feature.profile.password

/**
 * The state of a password field of the change-password screen.
 */
sealed class PasswordValidation

object PasswordValidationOk : PasswordValidation()

object PasswordValidationEmpty : PasswordValidation()

/** The new password and its repetition differ. */
object PasswordValidationNotMatch : PasswordValidation()

/** The new password is shorter than [minValue] or longer than [maxValue] characters. */
data class PasswordValidationInvalidLength(val minValue: Int, val maxValue: Int) : PasswordValidation()

object PasswordValidationMustContainDigit : PasswordValidation()

object PasswordValidationMustContainLetter : PasswordValidation()

object PasswordValidationMustContainUpperLowerCase : PasswordValidation()

/** The server did not accept the current password. */
object InvalidCurrentPassword : PasswordValidation()
