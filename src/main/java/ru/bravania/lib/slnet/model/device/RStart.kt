/*
 * Gson model of four Autostart conditions, read from the JSON keys cron, battery, period and temp,
 * plus a wakeup_ts Int.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class RStart(
	@SerializedName("cron")
	val byAlarms: Autostart?,

	@SerializedName("battery")
	val byBattery: Autostart?,

	@SerializedName("period")
	val byPeriod: Autostart?,

	@SerializedName("temp")
	val byTemperature: Autostart?,

	@SerializedName("wakeup_ts")
	val wakeupTimer: Int?,
) {

	/**
	 * Each Autostart pairs a has flag with a Long value, and either may be null.
	 */
	data class Autostart(
		@SerializedName("has")
		val has: Boolean?,

		@SerializedName("value")
		val value: Long?
	)
}
