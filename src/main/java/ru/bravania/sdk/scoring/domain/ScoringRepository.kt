/*
 * Data source for scoring; unlike the interactor, the summary call also takes a date, so the
 * caller chooses the date passed for it.
 */
package ru.bravania.sdk.scoring.domain

import io.reactivex.Single
import java.util.Date
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.ScoringHistory
import ru.bravania.sdk.scoring.domain.model.ScoringSummary

interface ScoringRepository {

    fun getScoringSummary(deviceId: Long, to: Date): Single<ScoringSummary>

    fun getScoringHistory(deviceId: Long, from: Date, to: Date, interval: HistoryInterval): Single<ScoringHistory>
}
