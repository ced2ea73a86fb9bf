/*
 * Deprecated vehicle entry with a hash, a url and a composed map from string keys to string
 * values.
 */
package ru.bravania.lib.slnet.model.vehicles

import com.google.gson.annotations.SerializedName

@Deprecated("Use ScreenElement")
data class Vehicle(
        @SerializedName("hash")
        val hash: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("composed")
        val composed: Map<String, String>?
)
