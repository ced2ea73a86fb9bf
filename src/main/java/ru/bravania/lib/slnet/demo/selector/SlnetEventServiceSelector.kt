/*
 * Implements SlnetEventService as a switch between two delegates. Every method reads
 * provider.isDemoEnabled at call time and forwards its arguments unchanged to demo when the flag
 * is true, otherwise to origin. The plain and V5 variants go through the same check, so a caller
 * mixing them gets both from the same side as long as the flag stays put. Nothing is cached or
 * combined here, and results and errors come straight from the chosen delegate's Single.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetEventService
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.model.event.EventDescriptions
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.Events
import ru.bravania.lib.slnet.model.event.EventsV5
import ru.bravania.lib.slnet.model.event.Period

class SlnetEventServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetEventService,
    private val demo: SlnetEventService
) : SlnetEventService {

    /**
     * Period is passed as is, and this selector does no check on the range.
     */
    override fun getEvents(deviceId: Long, period: Period): Single<Events> = if (provider.isDemoEnabled) {
        demo.getEvents(deviceId, period)
    } else {
        origin.getEvents(deviceId, period)
    }

    override fun getEventsV5(deviceId: Long, period: Period): Single<EventsV5> = if (provider.isDemoEnabled) {
        demo.getEventsV5(deviceId, period)
    } else {
        origin.getEventsV5(deviceId, period)
    }

    /**
     * eventType is forwarded without bounds checking, so negative or unknown types reach the
     * chosen delegate unchanged.
     */
    override fun getDescription(eventType: Int): Single<EventDescriptions> = if (provider.isDemoEnabled) {
        demo.getDescription(eventType)
    } else {
        origin.getDescription(eventType)
    }

    override fun getDescriptionV5(eventType: Int): Single<EventDescriptionsV5> = if (provider.isDemoEnabled) {
        demo.getDescriptionV5(eventType)
    } else {
        origin.getDescriptionV5(eventType)
    }

    override fun getDescriptions(): Single<EventDescriptions> = if (provider.isDemoEnabled) {
        demo.getDescriptions()
    } else {
        origin.getDescriptions()
    }

    override fun getDescriptionsV5(): Single<EventDescriptionsV5> = if (provider.isDemoEnabled) {
        demo.getDescriptionsV5()
    } else {
        origin.getDescriptionsV5()
    }

    /**
     * getEventSources and getEventSource both return EventSourcesV5, and the single-id form
     * differs only in passing sourceId.
     */
    override fun getEventSources(): Single<EventSourcesV5> = if (provider.isDemoEnabled) {
        demo.getEventSources()
    } else {
        origin.getEventSources()
    }

    override fun getEventSource(sourceId: Int): Single<EventSourcesV5> = if (provider.isDemoEnabled) {
        demo.getEventSource(sourceId)
    } else {
        origin.getEventSource(sourceId)
    }

    /**
     * Same pattern as the sources pair: the list form and the errorId form share the EventErrorsV5
     * result type.
     */
    override fun getEventErrors(): Single<EventErrorsV5> = if (provider.isDemoEnabled) {
        demo.getEventErrors()
    } else {
        origin.getEventErrors()
    }

    override fun getEventError(errorId: Int): Single<EventErrorsV5> = if (provider.isDemoEnabled) {
        demo.getEventError(errorId)
    } else {
        origin.getEventError(errorId)
    }

}
