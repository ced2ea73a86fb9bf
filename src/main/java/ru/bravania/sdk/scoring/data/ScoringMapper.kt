/*
 * Converts the server's scoring replies into domain models: a daily summary, and a driving-score
 * history over an interval. Missing numbers become 0, and times given in epoch seconds become
 * Dates, so a missing day, begin or end maps to the epoch.
 */
package ru.bravania.sdk.scoring.data

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import ru.bravania.lib.slnet.model.scoring.DrivingHistory
import ru.bravania.lib.slnet.model.scoring.Scoring
import ru.bravania.sdk.scoring.domain.model.DrivingDefined
import ru.bravania.sdk.scoring.domain.model.DrivingEmpty
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.RatingDefined
import ru.bravania.sdk.scoring.domain.model.RatingEmpty
import ru.bravania.sdk.scoring.domain.model.ScoringHistory
import ru.bravania.sdk.scoring.domain.model.ScoringScore
import ru.bravania.sdk.scoring.domain.model.ScoringSummary

/**
 * Seconds in one day as a Double, 86 400.0, so the division for daysCount is not integer division.
 */
private val DAY_SECONDS = TimeUnit.DAYS.toSeconds(1).toDouble()

/**
 * The server gives epoch seconds. A summary without a score has no driving data, and one without a
 * position has no rating.
 */
internal fun mapToDomain(scoring: Scoring): ScoringSummary = ScoringSummary(
    date = Date(TimeUnit.SECONDS.toMillis(scoring.day ?: 0L)),
    driving = scoring.score?.let { score ->
        DrivingDefined(
            score = score,
            cluster = scoring.cluster ?: 0,
            clustersCount = scoring.clustersCount ?: 0,
            speed = scoring.speed ?: 0,
            accels = scoring.accels ?: 0,
            brakes = scoring.brakes ?: 0,
            turns = scoring.turns ?: 0
        )
    } ?: DrivingEmpty,
    raiting = scoring.position?.let { position -> RatingDefined(position = position, count = scoring.count ?: 0) } ?: RatingEmpty
)

/**
 * Scores without a timestamp are dropped. Example: begin 00:00:00 and end 23:59:59 six days later
 * give daysCount 7.
 */
internal fun mapToDomain(history: DrivingHistory, interval: HistoryInterval): ScoringHistory {
    val begin = history.begin ?: 0L
    val end = history.end ?: 0L
    // daysCount rounds the span up to whole days: begin 0 and end 90 000 give 90 000 / 86 400 ≈
    // 1.04, so 2, while a span of exactly 86 400 gives 1. A missing score inside a kept entry
    // becomes 0.0, and a missing cluster becomes 0.
    return ScoringHistory(
        begin = Date(TimeUnit.SECONDS.toMillis(begin)),
        end = Date(TimeUnit.SECONDS.toMillis(end)),
        interval = interval,
        daysCount = ceil((end - begin) / DAY_SECONDS).toInt(),
        clusterCount = history.clustersCount ?: 0,
        avgScore = history.avgScore?.toDouble() ?: 0.0,
        scores = history.scores.orEmpty().mapNotNull { score ->
            score.ts?.let { ts -> ScoringScore(Date(TimeUnit.SECONDS.toMillis(ts)), score.score?.toDouble() ?: 0.0, score.cluster ?: 0) }
        }
    )
}
