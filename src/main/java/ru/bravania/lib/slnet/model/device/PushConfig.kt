/*
 * Holds a device's push settings as Gson reads them from JSON, one nullable Int per key named in
 * each SerializedName annotation.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON stays null instead of becoming zero.
 */
data class PushConfig(
	@SerializedName("alarm")
	val alarm: Int? = null,

	@SerializedName("arb_off")
	val arbOff: Int? = null,

	@SerializedName("arb_on")
	val arbOn: Int? = null,

	@SerializedName("arm_off")
	val armOff: Int? = null,

	@SerializedName("arm_on")
	val armOn: Int? = null,

	@SerializedName("balance")
	val balance: Int? = null,

	@SerializedName("common")
	val common: Int? = null,

	@SerializedName("ign_off")
	val ignOff: Int? = null,

	@SerializedName("ign_on")
	val ignOn: Int? = null,

	@SerializedName("out_off")
	val outOff: Int? = null,

	@SerializedName("out_on")
	val outOn: Int? = null,

	@SerializedName("smart_push")
	val smartPush: Int? = null,

	@SerializedName("control_channel")
	val controlChannel: Int? = null,

	@SerializedName("parking_pay")
	val parkingPay: Int? = null,

	@SerializedName("reed")
	val reed: Int? = null,
)
