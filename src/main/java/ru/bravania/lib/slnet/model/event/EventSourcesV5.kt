/*
 * Gson model that reads the "eventSrcDescriptions" array into EventSourceV5 items, which are keyed
 * by srcId and desc.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

data class EventSourcesV5(
    /**
     * Список описаний источников событий
     */
    @SerializedName("eventSrcDescriptions")
    val sources: List<EventSourceV5>?
)
