package ru.bravania.app.feature.sharing

/**
 * What the sharing screens report. An [Error] is shown as a short toast; an [Exception] opens a
 * blocking dialog (the data the screen needs could not be had).
 */
sealed class SharingException(message: String? = null) : Throwable(message)

abstract class Exception(message: String? = null) : SharingException(message)

abstract class Error(message: String? = null) : SharingException(message)

/** No network while loading the screen's data. */
object UnknownHostException : Exception()

/** No network for an action on data already shown. */
object UnknownHostError : Error()

/** The user already has every right asked for on this device. */
object DeviceAlreadySharedError : Error()

/** The trunk link could not be made. */
object GenerateLinkError : Error()

/** The trunk link could not be withdrawn. */
object DeleteLinkError : Error()

/** The chosen end of the trunk access is before its start. */
object EndTimeLessThanBeginTimeError : Error()
