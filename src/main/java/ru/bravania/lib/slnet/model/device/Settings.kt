package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * Device settings as the v4 settings call returns them; every block is null when absent.
 */
data class Settings(
    @SerializedName("general") val general: General? = null,
    @SerializedName("remote_start") val remoteStart: RemoteStart? = null,
    @SerializedName("shock_sens") val sensors: Sensors? = null,
    @SerializedName("status") val status: Status? = null
) : SlnetResponse() {

    data class Status(
        @SerializedName("shared") val shared: Boolean? = null
    )
}

data class General(
    @SerializedName("name") val name: String? = null,
    @SerializedName("tel") val tel: String? = null,
    @SerializedName("sim_info") val simInfo: List<SimInfo>? = null,
    @SerializedName("imei") val imei: String? = null,
    @SerializedName("firmware_version") val fwVersion: String? = null,
    @SerializedName("vin") val vin: String? = null
)

/**
 * Remote start: engine run time code, start by temperature, battery voltage, period in hours and
 * alarm-clock timers. A field left null is not changed by a write.
 */
data class RemoteStart(
    @SerializedName("warm_up") val warmUp: Int? = null,
    @SerializedName("temp_start") val tempStart: Int? = null,
    @SerializedName("battery_start") val batteryStart: Float? = null,
    @SerializedName("battery_start_min") val batteryStartMin: Float? = null,
    @SerializedName("battery_start_max") val batteryStartMax: Float? = null,
    @SerializedName("period_start") val periodStart: Int? = null,
    @SerializedName("timers") val timers: List<Timer>? = null
)

/**
 * An alarm-clock start; wday holds week days 1 (Monday) to 7.
 */
data class Timer(
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("hour") val hour: Int? = null,
    @SerializedName("min") val min: Int? = null,
    @SerializedName("wday") val wday: List<Int> = emptyList()
)

/**
 * Sensitivity of the shock (heavy and light zone) and tilt sensors.
 */
data class Sensors(
    @SerializedName("shock_h") val shockHeavy: Int? = null,
    @SerializedName("shock_l") val shockLight: Int? = null,
    @SerializedName("tilt") val tiltSens: Int? = null
)

data class SilentPushMode(
    @SerializedName("mode") val mode: Boolean
)
