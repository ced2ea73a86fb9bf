package ru.bravania.app.feature.auth.validation

/**
 * Result of checking the username field.
 */
sealed class UsernameValidation

object UsernameValidationOk : UsernameValidation()

object UsernameValidationEmpty : UsernameValidation()
