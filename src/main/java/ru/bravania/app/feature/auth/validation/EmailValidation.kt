/*
 * The two failures share EmailValidationFailed, so one `is` check catches an empty field and a
 * malformed address alike.
 */
package ru.bravania.app.feature.auth.validation

/**
 * Result of checking an e-mail field.
 */
sealed class EmailValidation

object EmailValidationOk : EmailValidation()

sealed class EmailValidationFailed : EmailValidation()

object EmailValidationEmpty : EmailValidationFailed()

object EmailValidationFormat : EmailValidationFailed()
