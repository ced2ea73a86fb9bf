/*
 * Sealed middle layer that lets callers catch every failure case with one type check.
 */
package ru.bravania.app.validation

sealed class ValidationFailed : Validation()
