/*
 * Deprecated Gson response that reads the "events" array into Event items with type and timestamp
 * keys.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

@Deprecated("")
data class Events(
    /**
     * Список событий
     */
    @SerializedName("events")
    val events: List<Event>?
) : SlnetResponse()
