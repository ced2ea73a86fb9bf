/*
 * Stateless subtype of ConnectionRequestException; each throw reuses the one object.
 */
package ru.bravania.app.wear.model

object DeviceHasNoIdException : ConnectionRequestException()
