package ru.bravania.lib.slnet.model.obd

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * OBD parameters; timestamps are in epoch seconds.
 */
data class ObdParams(
    @SerializedName("obd_params") val obdParams: Params? = null,
    @SerializedName("requirements") val requirements: Requirements? = null
) : SlnetResponse()

data class Params(
    @SerializedName("mileage") val mileage: Mileage? = null,
    @SerializedName("fuel") val fuel: Fuel? = null,
    @SerializedName("errors") val errors: Errors? = null
)

data class Mileage(
    @SerializedName("val") val value: Int? = null,
    @SerializedName("ts") val ts: Long? = null
)

data class Fuel(
    @SerializedName("val") val value: Int? = null,
    @SerializedName("ts") val ts: Long? = null
)

data class Errors(
    @SerializedName("val") val count: Int? = null,
    @SerializedName("ts") val ts: Long? = null
)

/**
 * The lowest device firmware version that reports OBD parameters.
 */
data class Requirements(
    @SerializedName("min_version") val minVersion: String? = null
)

data class ObdErrors(
    @SerializedName("errors") val errors: List<ObdError>? = null
) : SlnetResponse()

/**
 * An OBD error code with its descriptions by language.
 */
data class ObdError(
    @SerializedName("error") val error: String? = null,
    @SerializedName("descriptions") val descriptions: Map<String, String>? = null,
    @SerializedName("ts") val errorTs: Long? = null
)

/**
 * The device was asked to count its OBD errors.
 */
data class ObdErrorsRequested(
    @SerializedName("request_id") val requestId: String? = null,
    @SerializedName("ts") val timestamp: Long? = null
) : SlnetResponse()
