/*
 * Describes a device's name, phone number, SIM list, VIN and VIN approval flag; every field is
 * nullable and defaults to null.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class Info(
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("tel")
	val tel: String? = null,
	@SerializedName("sim_info")
	val simInfo: List<SimInfo>? = null,
	@SerializedName("vin")
	val vin: String? = null,
	@SerializedName("vin_approved")
	val vinApproved: Boolean? = null
)
