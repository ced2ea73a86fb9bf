/*
 * Server-reported command state, parsed as a response whose timeout is derived from its nullable
 * timestamps.
 */
package ru.bravania.lib.slnet.model.cmd

import com.google.gson.annotations.SerializedName
import kotlin.math.max

import ru.bravania.lib.slnet.model.SlnetResponse

data class CmdState(
    @SerializedName("device_id")
    val deviceId: Long?,
    @SerializedName("cmd_id")
    val cmdId: String?,
    @SerializedName("type")
    val cmdKey: String?,
    @SerializedName("value")
    val targetValue: Boolean?, // признак: включить/выключить
    @SerializedName("status")
    val status: CmdStatus?,
    @SerializedName("time_start")
    val timeStart: Long?,
    @SerializedName("time_stop")
    val timeStop: Long?,
    @SerializedName("now")
    val now: Long?
) : SlnetResponse() {

    /**
     * Prefers the remaining time timeStop − now, then the full span timeStop − timeStart, else 60.
     * For example, timeStop 100 and now 70 give 30, while now 120 with timeStart 40 gives 60.
     */
    val timeout: Long
        get() = if (timeStop != null && now != null && timeStop > now) {
            max(timeStop - now, 0L)
        } else if (timeStop != null && timeStart != null && timeStop > timeStart) {
            max(timeStop - timeStart, 0L)
        } else {
            // default timeout
            60L
        }
}
