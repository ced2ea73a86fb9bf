/*
 * SlidResponse holding a Contact that Gson parses from the JSON "desc" object.
 */
package ru.bravania.lib.slid.model.contact

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slid.model.SlidResponse

data class ContactResponse(@SerializedName("desc") val contact: Contact?) : SlidResponse
