package ru.bravania.app.feature.device.settings.can

/** Why an error refresh can't be asked of the unit: it is offline. */
internal class DeviceOfflineException : Exception("device is offline")

/** Why an error refresh can't be asked of the unit: it is in valet (service) mode. */
internal class ValetModeException : Exception("valet mode is enabled")

/** Why an error refresh can't be asked of the unit: the engine is not running. */
internal class EngineNotRunningException : Exception("engine is not running")
