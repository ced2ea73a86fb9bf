/*
 * Domain API for a device's driving score: the current summary, and the history between two dates
 * for the given interval.
 */
package ru.bravania.sdk.scoring.domain

import io.reactivex.Single
import java.util.Date
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.ScoringHistory
import ru.bravania.sdk.scoring.domain.model.ScoringSummary

interface ScoringInteractor {

    fun getScoringSummary(deviceId: Long): Single<ScoringSummary>

    fun getScoringHistory(deviceId: Long, from: Date, to: Date, interval: HistoryInterval): Single<ScoringHistory>
}
