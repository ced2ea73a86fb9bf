/*
 * Finds one error by id in a locally held errors object and wraps it in a Maybe, giving one item
 * on a match and an empty Maybe otherwise; the language is only logged.
 */
package ru.bravania.sdk.history.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.event.EventErrorV5
import ru.bravania.lib.slnet.model.event.EventErrorsV5

private class LocalErrorLookup(
    private val errorId: Int,
    private val lang: String
) : (EventErrorsV5) -> MaybeSource<out EventErrorV5> {
    override fun invoke(errors: EventErrorsV5): MaybeSource<out EventErrorV5> {
        SLog.v("HistoryRepository", "[getErrorLocal] errorId: %s, lang: %s", errorId, lang)
        // When errors is null or findError returns null, the elvis branch yields Maybe.empty
        // rather than an error signal.
        return errors.errors?.findError(errorId)?.let {
            SLog.v("HistoryRepository", "[getErrorLocal] succeed: %s", it)
            Maybe.just(it)
        } ?: Maybe.empty<EventErrorV5>()
    }
}
