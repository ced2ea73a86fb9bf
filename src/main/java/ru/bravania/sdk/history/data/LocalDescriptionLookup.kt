/*
 * Looks up one event's description inside a locally held descriptions object and returns the
 * outcome as a Maybe, one item when found and empty otherwise. The language is only written to the
 * log and plays no part in the search.
 */
package ru.bravania.sdk.history.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventDescriptionV5
import ru.bravania.lib.slnet.model.event.EventDescriptionsV5

private class LocalDescriptionLookup(
    private val eventId: Int,
    private val lang: String
) : (EventDescriptionsV5) -> MaybeSource<out EventDescriptionV5> {
    override fun invoke(descriptions: EventDescriptionsV5): MaybeSource<out EventDescriptionV5> {
        SLog.v("HistoryRepository", "[getDescriptionLocal] eventId: %s, lang: %s", eventId, lang)
        // A null descriptions list or a null result from findDescription both fall through the
        // safe calls to Maybe.empty, so a missing description completes quietly instead of raising
        // an error.
        return descriptions.descriptions?.findDescription(eventId)?.let {
            SLog.v("HistoryRepository", "[getDescriptionLocal] succeed: %s", it)
            Maybe.just(it)
        } ?: Maybe.empty<EventDescriptionV5>()
    }

}
