/*
 * Looks up one event source by id in a locally held source list, emitting it or completing empty.
 */
package ru.bravania.sdk.history.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventSourceV5
import ru.bravania.lib.slnet.model.event.EventSourcesV5

internal class SourceLocalFinder(
    private val sourceId: Int,
    private val lang: String
) : (EventSourcesV5) -> MaybeSource<EventSourceV5> {
    override fun invoke(sources: EventSourcesV5): MaybeSource<EventSourceV5> {
        SLog.v("HistoryRepository", "[getSourceLocal] sourceId: %s, lang: %s", sourceId, lang)
        // The Maybe is empty when the list is null or findSource finds nothing; only a hit is
        // logged.
        return sources.sources?.findSource(sourceId)?.let {
            SLog.v("HistoryRepository", "[getSourceLocal] succeed: %s", it)
            Maybe.just(it)
        } ?: Maybe.empty()
    }
}
