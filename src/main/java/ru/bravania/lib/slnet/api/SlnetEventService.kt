/*
 * Declares Retrofit endpoints for the event library and device event history. Each method returns
 * an RxJava Single that emits one parsed response or an error. Lookups of descriptions, sources
 * and errors use GET, either for the whole list or for one id placed in the path. Device events
 * use POST so that the Period travels as the request body. The v2 calls are deprecated in favor of
 * their v5 counterparts, which return the V5 model types.
 */
package ru.bravania.lib.slnet.api

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import ru.bravania.lib.slnet.model.event.EventDescriptions
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.Events
import ru.bravania.lib.slnet.model.event.EventsV5
import ru.bravania.lib.slnet.model.event.Period

interface SlnetEventService : SlnetService {

    @GET("v2/library/events/")
    @Deprecated("call getDescriptionsV5() method")
    fun getDescriptions(): Single<EventDescriptions>

    @GET("v5/library/events")
    fun getDescriptionsV5(): Single<EventDescriptionsV5>

    /**
     * Retrofit fills the {id} segment from eventType, so a single lookup hits the same base path
     * as the list call with the number appended.
     */
    @GET("v2/library/events/{id}")
    @Deprecated("call getDescriptionV5() method")
    fun getDescription(@Path("id") eventType: Int): Single<EventDescriptions>

    @GET("v5/library/events/{id}")
    fun getDescriptionV5(@Path("id") eventType: Int): Single<EventDescriptionsV5>

    /**
     * The period is serialized by the converter configured on the Retrofit instance, and the
     * device id goes in the path.
     */
    @POST("v2/device/{id}/events")
    @Deprecated("call getEventsV5() method")
    fun getEvents(@Path("id") deviceId: Long, @Body period: Period): Single<Events>

    @POST("v5/device/{id}/events")
    fun getEventsV5(@Path("id") deviceId: Long, @Body period: Period): Single<EventsV5>

    /**
     * The single-id lookup returns the same EventSourcesV5 wrapper as the full list, so callers
     * read it in the same way.
     */
    @GET("v5/library/events_src/{id}")
    fun getEventSource(@Path("id") sourceId: Int): Single<EventSourcesV5>

    @GET("v5/library/events_src")
    fun getEventSources(): Single<EventSourcesV5>

    @GET("v5/library/events_err/{id}")
    fun getEventError(@Path("id") errorId: Int): Single<EventErrorsV5>

    @GET("v5/library/events_err")
    fun getEventErrors(): Single<EventErrorsV5>
}
