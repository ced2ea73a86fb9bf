package ru.bravania.app.feature.wizard.model

/**
 * The result of checking a typed phone number.
 */
sealed class PhoneValidation

object PhoneValidationOk : PhoneValidation()

object PhoneValidationEmpty : PhoneValidation()

object PhoneValidationFormat : PhoneValidation()
