/*
 * Gson model of the "eventErrDescriptions" array; unlike the events wrappers, it does not extend
 * SlnetResponse.
 */
package ru.bravania.lib.slnet.model.event

import com.google.gson.annotations.SerializedName

data class EventErrorsV5(
    /**
     * Список описаний ошибок
     */
    @SerializedName("eventErrDescriptions")
    val errors: List<EventErrorV5>?
)
