/*
 * Gson response model that reads the "eventDescriptions" array into EventDescriptionV5 items,
 * which have code and desc keys.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class EventDescriptionsV5(
    /**
     * Список описаний событий
     */
    @SerializedName("eventDescriptions")
    val descriptions: List<EventDescriptionV5>?
) : SlnetResponse()
