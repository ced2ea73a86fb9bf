/*
 * Loads extra data for a domain event through the repository and pairs the result with that event.
 */
package ru.bravania.sdk.history.data

import io.reactivex.Single

import java.util.ArrayList

import ru.bravania.sdk.history.data.db.EventEntity
import ru.bravania.sdk.history.domain.model.Event

internal class LocalEventLoader(
    private val entities: ArrayList<EventEntity>,
    private val repo: HistoryRepositoryImpl
) : (Event) -> Single<Pair<EventsDataWrapper, Event>> {
    override fun invoke(event: Event): Single<Pair<EventsDataWrapper, Event>> {
        // Linear search by id; with no match, type, sourceId and errorId all go to getEventsData
        // as null.
        val entityLocal = (entities.find { it.id == event.id })
        return repo.getEventsData(
            event.description,
            entityLocal?.type,
            entityLocal?.sourceId,
            entityLocal?.errorId
        ).map { EventPairMapper(event)(it) }
    }
}
