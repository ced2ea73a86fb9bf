package ru.bravania.app.feature.profile.contacts.validation

/**
 * The state of the new e-mail field.
 */
sealed class EmailValidation

object EmailValidationOk : EmailValidation()

object EmailValidationEmpty : EmailValidation()

object EmailValidationFormat : EmailValidation()

/** Another account holds this address. */
object EmailValidationAlreadyTaken : EmailValidation()
