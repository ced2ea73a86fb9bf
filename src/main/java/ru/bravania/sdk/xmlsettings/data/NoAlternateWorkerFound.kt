/*
 * Exception carrying only a message, for a missing alternate worker.
 */
package ru.bravania.sdk.xmlsettings.data

class NoAlternateWorkerFound(message: String) : Exception(message)
