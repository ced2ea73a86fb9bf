package ru.bravania.app.feature.sharing.users.validation

/**
 * The state of the field that takes the login of the user to share with.
 */
sealed class EmailValidation

object EmailValidationOk : EmailValidation()

object EmailValidationEmpty : EmailValidation()

object EmailValidationFormat : EmailValidation()
