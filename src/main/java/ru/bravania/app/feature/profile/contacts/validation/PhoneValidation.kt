package ru.bravania.app.feature.profile.contacts.validation

/**
 * The state of the new phone field.
 */
sealed class PhoneValidation

object PhoneValidationOk : PhoneValidation()

object PhoneValidationEmpty : PhoneValidation()

object PhoneValidationFormat : PhoneValidation()

/** Another account holds this number. */
object PhoneValidationAlreadyTaken : PhoneValidation()
