/*
 * Models a device's OBD state. Mileage, fuel and error count each take one of three forms: empty,
 * pending with a value, or defined with a value and a timestamp. Individual error codes are
 * likewise either pending or defined.
 */
package ru.bravania.sdk.obd.domain.model

import java.util.Date

data class Obd(val info: ObdInfo, val minVersion: String)

/**
 * errorsCount is nullable here, but ObdInfoDefined always supplies a non-null one.
 */
sealed class ObdInfo(open val errorsCount: ErrorsCount?)

data class ObdInfoDefined(
    val mileage: Mileage,
    val fuel: Fuel,
    override val errorsCount: ErrorsCount
) : ObdInfo(errorsCount)

sealed class Mileage
object MileageEmpty : Mileage()
data class MileagePending(val value: Int) : Mileage()
data class MileageDefined(val value: Int, val timestamp: Long) : Mileage()

sealed class Fuel
object FuelEmpty : Fuel()
data class FuelPending(val value: Int) : Fuel()
data class FuelDefined(val value: Int, val timestamp: Long) : Fuel()

sealed class ErrorsCount
object ErrorsCountEmpty : ErrorsCount()
data class ErrorsCountPending(val value: Int) : ErrorsCount()
/**
 * count is also exposed as value, matching the value field of the pending forms.
 */
data class ErrorsCountDefined(val count: Int, val timestamp: Long) : ErrorsCount() {
    val value: Int get() = count
}

data class ObdErrors(val errors: List<ObdError>)

/**
 * code is the error's code as the server sends it, e.g. "P0300".
 */
sealed class ObdError(val code: String, val description: String)

class ObdErrorPending(error: String, description: String) : ObdError(error, description) {
    override fun toString(): String = "ObdErrorPending(code=$code, description=$description)"
}

class ObdErrorDefined(error: String, description: String, val timestamp: Long) : ObdError(error, description) {
    /**
     * Built from timestamp on each read, which Date takes as epoch milliseconds.
     */
    val date: Date get() = Date(timestamp)

    override fun toString(): String = "ObdErrorDefined(code=$code, description=$description, timestamp=$timestamp)"
}
