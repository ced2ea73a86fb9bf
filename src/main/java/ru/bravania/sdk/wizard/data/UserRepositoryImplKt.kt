/*
 * Maps network-layer errors to the wizard's domain exceptions: mapDeviceSerialError handles serial
 * requests and mapHereError handles binding. Anything not matched is returned as the same object,
 * including a SlnetCodeException with an unlisted code.
 */
package ru.bravania.sdk.wizard.data

import ru.bravania.lib.slnet.exception.SlnetCodeException
import ru.bravania.lib.slnet.exception.SlnetDeviceNotFoundException
import ru.bravania.sdk.wizard.domain.exception.DeviceAlreadyMineException
import ru.bravania.sdk.wizard.domain.exception.DeviceHasGsmModuleException
import ru.bravania.sdk.wizard.domain.exception.DeviceNotFoundException
import ru.bravania.sdk.wizard.domain.exception.DeviceOccupiedException
import ru.bravania.sdk.wizard.domain.exception.InvalidSerialFormatException
import ru.bravania.sdk.wizard.domain.exception.MaxAttemptsLimitReachedException
import ru.bravania.sdk.wizard.domain.exception.ServerInternalException

/**
 * SlnetDeviceNotFoundException and code 409 both yield DeviceHasGsmModuleException, so the two
 * cannot be told apart later. For example, code 410 gives DeviceNotFoundException, while 404 is
 * returned unchanged.
 */
internal fun Throwable.mapDeviceSerialError(): Throwable =
    when (this) {
        is SlnetDeviceNotFoundException -> DeviceHasGsmModuleException()
        is SlnetCodeException ->
            when (this.code) {
                CODE_400 -> InvalidSerialFormatException()
                CODE_405 -> MaxAttemptsLimitReachedException()
                CODE_409 -> DeviceHasGsmModuleException()
                CODE_410 -> DeviceNotFoundException()
                else -> this
            }
        else             -> this
    }

/**
 * Here a device-not-found error becomes DeviceOccupiedException, and so does 409. Code 201 becomes
 * a failure, DeviceAlreadyMineException, and 500 gives ServerInternalException; other codes such
 * as 400 pass through unchanged.
 */
internal fun Throwable.mapHereError(): Throwable =
    when (this) {
        is SlnetDeviceNotFoundException -> DeviceOccupiedException()
        is SlnetCodeException ->
            when (this.code) {
                CODE_409 -> DeviceOccupiedException()
                CODE_201 -> DeviceAlreadyMineException() // Девайс уже привязан
                CODE_500 -> ServerInternalException()
                else     -> this
            }
        else                            -> this
    }

private const val CODE_1001 = 1001
private const val CODE_1006 = 1006
private const val CODE_1007 = 1007
private const val CODE_1008 = 1008

/**
 * These codes are compared with SlnetCodeException.code by the two mappers above.
 */
private const val CODE_405 = 405
private const val CODE_400 = 400
private const val CODE_409 = 409
private const val CODE_410 = 410
private const val CODE_500 = 500
private const val CODE_201 = 201

private const val CODE_403 = 403
private const val CODE_404 = 404
private const val PLUS = "+"
private const val TAG = "UserRepository"
