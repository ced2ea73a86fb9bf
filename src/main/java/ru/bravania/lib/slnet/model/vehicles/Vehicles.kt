/*
 * Deprecated response whose vehicles key holds the root Attribute of the vehicle tree.
 */
package ru.bravania.lib.slnet.model.vehicles

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

@Deprecated("Use ProductList")
data class Vehicles(
        @SerializedName("vehicles")
        val vehicles: Attribute?
) : SlnetResponse()
