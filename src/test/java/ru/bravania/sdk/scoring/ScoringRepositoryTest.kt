/*
 * Checks how `ScoringRepositoryImpl` maps summary and history replies from a mock SLNet server
 * into domain models. It also checks what it sends in the request bodies.
 */
package ru.bravania.sdk.scoring

import io.reactivex.schedulers.Schedulers
import java.util.Date
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravania.sdk.replyJson
import ru.bravania.sdk.scoring.data.ScoringRepositoryImpl
import ru.bravania.sdk.scoring.domain.model.DrivingDefined
import ru.bravania.sdk.scoring.domain.model.DrivingEmpty
import ru.bravania.sdk.scoring.domain.model.HistoryInterval
import ru.bravania.sdk.scoring.domain.model.RatingDefined
import ru.bravania.sdk.scoring.domain.model.RatingEmpty
import ru.bravania.sdk.scoring.domain.model.ScoringScore
import ru.bravania.sdk.scoring.domain.model.ScoringSummary
import ru.bravania.sdk.slnetClient

/**
 * Driving scores as the server sends them.
 */
@RunWith(RobolectricTestRunner::class)
class ScoringRepositoryTest {

    private val server = MockWebServer()
    private val repository = ScoringRepositoryImpl(server.slnetClient(), Schedulers.trampoline())
    /**
     * A Unix time in seconds that is a whole multiple of 86_400.
     */
    private val day = 1_700_006_400L

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a summary maps driving and rating, and lacks either when the server leaves it out`() {
        server.replyJson("""{"code":200,"day":$day,"score":76,"cluster":3,"clusters_count":4,"speed":80,"accels":60,"brakes":70,"turns":90,"position":12,"count":340}""")
        // Only `day` is present, so both driving and rating come back empty.
        server.replyJson("""{"code":200,"day":$day}""")

        assertEquals(
            ScoringSummary(Date(day * 1000), DrivingDefined(76, 3, 4, 80, 60, 70, 90), RatingDefined(12, 340)),
            repository.getScoringSummary(5, Date(day * 1000 + 999)).blockingGet()
        )
        assertEquals(ScoringSummary(Date(day * 1000), DrivingEmpty, RatingEmpty), repository.getScoringSummary(5, Date()).blockingGet())
        // The first request sends whole seconds, so the extra 999 ms is dropped.
        assertEquals("""{"day":$day}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun `a week of history counts its days and keeps the scores that have a time`() {
        // Six days earlier, so that `begin` through `day` covers 7 days.
        val begin = day - 6 * 86_400
        server.replyJson(
            """{"code":200,"begin":$begin,"end":${day + 86_399},"clusters_count":4,"avg_score":71.5,
               "scores":[{"ts":$begin,"score":70,"cluster":2},{"score":50},{"ts":$day,"score":73,"cluster":3}]}"""
        )

        // The end is `day + 86_399`, the last second of the final day.
        val history = repository.getScoringHistory(5, Date(begin * 1000), Date((day + 86_399) * 1000), HistoryInterval.DAY).blockingGet()

        // From `begin` to the end is 7 × 86_400 − 1 seconds, counted as 7 days.
        assertEquals(7, history.daysCount)
        assertEquals(HistoryInterval.DAY, history.interval)
        assertEquals(4, history.clusterCount)
        assertEquals(71.5, history.avgScore, 0.0)
        // The score with no `ts` is dropped, and integer scores become doubles.
        assertEquals(listOf(ScoringScore(Date(begin * 1000), 70.0, 2), ScoringScore(Date(day * 1000), 73.0, 3)), history.scores)
        // `HistoryInterval.DAY` is sent as `group_interval` "day". The regex pulls that pair out
        // of the request body.
        assertEquals(""""group_interval":"day"""", Regex(""""group_interval":"\w+"""").find(server.takeRequest().body.readUtf8())?.value)
    }
}
