/*
 * Declares a plain exception that carries only a message text.
 */
package ru.bravania.sdk.xmlsettings.data.validator

class ValidationException(message: String) : Exception(message)
