/*
 * Forwards scoring queries for a device to the repository and moves each result onto the injected
 * scheduler via observeOn, which affects only where downstream work runs, not where the repository
 * does its work.
 */
package ru.bravania.sdk.scoring.domain

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Date
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.ScoringHistory
import ru.bravania.sdk.scoring.domain.model.ScoringSummary

internal class ScoringInteractorImpl(
    private val repository: ScoringRepository,
    private val scheduler: Scheduler
) : ScoringInteractor {

    /**
     * The summary is requested as of the moment this method is called, via a fresh Date.
     */
    override fun getScoringSummary(deviceId: Long): Single<ScoringSummary> =
        repository.getScoringSummary(deviceId, Date())
            .observeOn(scheduler)

    override fun getScoringHistory(
        deviceId: Long,
        from: Date,
        to: Date,
        interval: HistoryInterval
    ): Single<ScoringHistory> = repository
        .getScoringHistory(deviceId, from, to, interval)
        .observeOn(scheduler)
}
