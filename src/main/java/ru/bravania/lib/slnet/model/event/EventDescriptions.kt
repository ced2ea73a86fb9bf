/*
 * Gson response model that reads the "eventDescriptions" array into descriptions, which is null
 * when the key is absent.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

@Deprecated("")
data class EventDescriptions(
    /**
     * Список описаний событий
     */
    @SerializedName("eventDescriptions")
    val descriptions: List<EventDescription>?
) : SlnetResponse()
