/*
 * Fetches scoring summaries and driving histories for a device through the network client and maps
 * them to domain models. Each method converts its Date arguments to epoch seconds and builds the
 * request input. It then returns a Single that moves to the injected scheduler before mapping, and
 * logs subscription, failure and result. No request is made until the Single is subscribed.
 */
package ru.bravania.sdk.scoring.data

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.model.scoring.InputDay
import ru.bravania.lib.slnet.model.scoring.InputDrivingHistory
import ru.bravania.sdk.scoring.domain.ScoringRepository
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.ScoringHistory
import ru.bravania.sdk.scoring.domain.model.ScoringSummary

private const val TAG = "ScoringRepository"

internal class ScoringRepositoryImpl(
    private val slnetClient: SlnetClient,
    private val scheduler: Scheduler
) : ScoringRepository {

    override fun getScoringSummary(deviceId: Long, to: Date): Single<ScoringSummary> {
        // Date holds milliseconds but the request takes seconds; the conversion truncates, so 1500
        // ms becomes 1.
        val inputTime = TimeUnit.MILLISECONDS.toSeconds(to.time)
        return slnetClient.scoring
            .getScoring(deviceId, InputDay(inputTime))
            .observeOn(scheduler)
            .map { mapToDomain(it) }
            .doOnSubscribe { SLog.v(TAG, "[getScoringSummary] deviceId: %s, to: %s", deviceId, to) }
            .doOnError { SLog.e(TAG, "[getScoringSummary] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getScoringSummary] succeed: %s", it) }
    }

    override fun getScoringHistory(
        deviceId: Long,
        from: Date,
        to: Date,
        interval: HistoryInterval
    ): Single<ScoringHistory> {
        val fromTime = TimeUnit.MILLISECONDS.toSeconds(from.time)
        val toTime = TimeUnit.MILLISECONDS.toSeconds(to.time)
        // This when has no else branch, so any new HistoryInterval value needs its own branch here
        // before the code compiles.
        val input = when (interval) {
            HistoryInterval.DAY -> InputDrivingHistory.forDay(fromTime, toTime)
            HistoryInterval.MONTH -> InputDrivingHistory.forMonth(fromTime, toTime)
        }
        return slnetClient.scoring
            .getDrivingHistory(deviceId, input)
            .observeOn(scheduler)
            .map { mapToDomain(it, interval) }
            .doOnSubscribe {
                SLog.v(
                    TAG,
                    "[getScoringHistory] deviceId: %s, from: %s, to: %s, interval: %s",
                    deviceId,
                    from,
                    to,
                    interval
                )
            }
            .doOnError { SLog.e(TAG, "[getScoringHistory] failed: %s", it) }
            .doOnSuccess { SLog.d(TAG, "[getScoringHistory] succeed: %s", it) }
    }
}
