/*
 * Deprecated tree node: each Attribute has an id, a title and child Attributes under attributes.
 */
package ru.bravania.lib.slnet.model.vehicles

import com.google.gson.annotations.SerializedName

@Deprecated("Use Product")
data class Attribute(
        @SerializedName("id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("attributes")
        val attributes: List<Attribute>?
)
