/*
 * Gson response that reads the same "events" key as Events, but into EventV5 items with evtId,
 * groupId, srcId, errId and ts.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

import ru.bravania.lib.slnet.model.SlnetResponse

data class EventsV5(
    /**
     * Список событий
     */
    @SerializedName("events")
    val events: List<EventV5>?
) : SlnetResponse()
