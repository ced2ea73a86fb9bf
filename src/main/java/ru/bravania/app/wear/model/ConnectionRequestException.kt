/*
 * Sealed base class for the failures that a connection request can raise.
 */
package ru.bravania.app.wear.model

sealed class ConnectionRequestException : Exception()
