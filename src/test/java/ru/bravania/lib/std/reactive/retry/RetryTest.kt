/*
 * Drives the retry operators on a TestScheduler, so pauses pass only when the test advances
 * virtual time. The failing source counts its subscriptions, so each retry shows up as one more.
 */
package ru.bravania.lib.std.reactive.retry

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Test

class RetryTest {

    private val scheduler = TestScheduler()
    /**
     * JUnit makes a new instance for each test, so the count starts at zero in each one.
     */
    private var subscriptions = 0

    private fun failing() = Single.defer { subscriptions++; Single.error<Int>(IOException("offline")) }

    @Test
    fun `constant retry waits the same pause before each repeat and fails after the count`() {
        // Trace: first subscription at 0 s; with a 3 s pause the retries come at 3 s and 6 s, so
        // the counts are 1 at 2 s, 2 at 3 s and 3 at 6 s, and then the error.
        val observer = failing().retryByConstant(count = 2, delay = 3, scheduler = scheduler).test()

        scheduler.advanceTimeBy(2, SECONDS)
        assertEquals(1, subscriptions)
        scheduler.advanceTimeBy(1, SECONDS)
        assertEquals(2, subscriptions)
        scheduler.advanceTimeBy(3, SECONDS)
        assertEquals(3, subscriptions)
        observer.assertError(IOException::class.java)
        scheduler.advanceTimeBy(1, HOURS)
        assertEquals(3, subscriptions)
    }

    @Test
    fun `filtered errors fail at once and a later success passes through`() {
        // The filter returns false for IOException, so that error is not retried and fails on the
        // first subscription.
        failing().retryOnce(scheduler = scheduler, filter = { it !is IOException }).test()
            .assertError(IOException::class.java)
        assertEquals(1, subscriptions)

        subscriptions = 0
        val flaky = Observable.defer {
            if (subscriptions++ < 3) Observable.error(IOException()) else Observable.just("ok")
        }
        // Subscriptions 0 to 2 fail, and the retries come at 1, 3 and 6 s, so nothing at 5 s and
        // the fourth subscription at 6 s gives "ok".
        val observer = flaky.retryByLinear(scheduler = scheduler).test()
        // Linear pauses: 1, 2 and 3 seconds.
        scheduler.advanceTimeBy(5, SECONDS)
        observer.assertNoValues()
        scheduler.advanceTimeBy(1, SECONDS)
        observer.assertValue("ok")
    }

    @Test
    fun `pauses grow linearly and exponentially with the retry number`() {
        // Retry n pauses n units on the linear function and base^n units on the backoff: 4^1, 4^2,
        // 4^3.
        assertEquals(listOf(1L, 2L, 3L), (1..3).map { FunctionLinear(SECONDS)(it).value })
        assertEquals(listOf(4L, 16L, 64L), (1..3).map { FunctionExpBackoff(4.0, SECONDS)(it).value })

        // Base 2 pauses 2 s and then 4 s, so the retries come at 2 s and 6 s, giving counts of 2
        // at 2 s and at 5 s, and 3 at 6 s, then the error.
        val observer = failing().retryByExpBackoff(base = 2.0, retryCount = 2, scheduler = scheduler).test()
        scheduler.advanceTimeBy(2, SECONDS)
        assertEquals(2, subscriptions)
        scheduler.advanceTimeBy(3, SECONDS)
        assertEquals(2, subscriptions)
        scheduler.advanceTimeBy(1, SECONDS)
        assertEquals(3, subscriptions)
        observer.assertError(IOException::class.java)
    }
}
