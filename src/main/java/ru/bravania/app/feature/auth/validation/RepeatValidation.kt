package ru.bravania.app.feature.auth.validation

/**
 * Result of checking the repeated password against the password.
 */
sealed class RepeatValidation

object RepeatValidationOk : RepeatValidation()

sealed class RepeatValidationFailed : RepeatValidation()

object RepeatValidationEmpty : RepeatValidationFailed()

object RepeatValidationDiffer : RepeatValidationFailed()
