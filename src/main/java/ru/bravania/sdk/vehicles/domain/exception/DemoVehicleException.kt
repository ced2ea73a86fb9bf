package ru.bravania.sdk.vehicles.domain.exception

/**
 * The demo mode has no vehicle library.
 */
class DemoVehicleException(message: String?) : Exception(message)
