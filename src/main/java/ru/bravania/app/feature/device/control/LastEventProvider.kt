package ru.bravania.app.feature.device.control

/**
 * Texts the last-event panel shows when the server gives none.
 */
interface LastEventProvider {
    val descriptionUnavailable: String
}
