/*
 * Gson model of a contact whose confirmation arrives as an integer flag.
 */
package ru.bravania.lib.slid.model.contact

import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("id") val id: Long?,
    @SerializedName("type") val type: ContactType,
    @SerializedName("value") val value: String?,
    @SerializedName("confirmed") val confirmed: Int?
) {
    /**
     * True only when confirmed is exactly 1; null, 0 or 2 all give false.
     */
    val isConfirmed: Boolean
        get() = confirmed?.let {
            it == 1
        } ?: false
}
