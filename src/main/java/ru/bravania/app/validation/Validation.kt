/*
 * Sealed root: a result is ValidationOk or a ValidationFailed subtype, so when-checks can be
 * exhaustive.
 */
package ru.bravania.app.validation

sealed class Validation
