/*
 * Wraps a Device together with an online flag.
 */
package ru.bravania.sdk.device.domain.model

data class BackendDevice(val device: Device, val online: Boolean)
