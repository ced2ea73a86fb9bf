/*
 * Serves event queries from SlnetDataHolder in place of the event API. Each method wraps one
 * holder call in Single.fromCallable, so work is deferred to subscription and exceptions become
 * error signals. Five of the eleven methods have no demo data: getDescription, getDescriptionsV5,
 * getEventSources and getEventErrors throw SlnetDemoException, while their single-item or
 * other-version versions do go to the holder. Callers needing the full lists must therefore use
 * the per-id calls here.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.api.SlnetEventService
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.event.EventDescriptions
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5
import ru.bravania.lib.slnet.model.event.Events
import ru.bravania.lib.slnet.model.event.EventsV5
import ru.bravania.lib.slnet.model.event.Period

class SlnetEventServiceDemo @Inject constructor(
        private val dataHolder: SlnetDataHolder
) : SlnetEventService {

    /**
     * Both event versions take the same deviceId and period and pass them straight to the holder.
     */
    override fun getEvents(deviceId: Long, period: Period): Single<Events> {
        return Single.fromCallable { dataHolder.getEvents(deviceId, period) }
    }

    override fun getEventsV5(deviceId: Long, period: Period): Single<EventsV5> {
        return Single.fromCallable { dataHolder.getEventsV5(deviceId, period) }
    }

    /**
     * Only the V5 description lookup by type has demo data.
     */
    override fun getDescription(eventType: Int): Single<EventDescriptions> {
        return Single.fromCallable { throw SlnetDemoException("SlnetEventService.getDescription not supported") }
    }

    override fun getDescriptionV5(eventType: Int): Single<EventDescriptionsV5> {
        return Single.fromCallable { dataHolder.getDescriptionV5(eventType) }
    }

    /**
     * The full non-V5 description set is available, unlike its V5 version.
     */
    override fun getDescriptions(): Single<EventDescriptions> {
        return Single.fromCallable { dataHolder.getDescriptions() }
    }

    override fun getDescriptionsV5(): Single<EventDescriptionsV5> {
        return Single.fromCallable { throw SlnetDemoException("SlnetEventService.getDescriptionsV5 not supported") }
    }

    override fun getEventSources(): Single<EventSourcesV5> {
        return Single.fromCallable { throw SlnetDemoException("SlnetEventService.getEventSources not supported") }
    }

    /**
     * A sourceId is passed through; the result uses the same EventSourcesV5 type as the list call.
     */
    override fun getEventSource(sourceId: Int): Single<EventSourcesV5> {
        return Single.fromCallable { dataHolder.getSource(sourceId) }
    }

    override fun getEventErrors(): Single<EventErrorsV5> {
        return Single.fromCallable { throw SlnetDemoException("SlnetEventService.getEventErrors not supported") }
    }

    /**
     * Errors are served only one id at a time.
     */
    override fun getEventError(errorId: Int): Single<EventErrorsV5> {
        return Single.fromCallable { dataHolder.getError(errorId) }
    }
}
