/*
 * Supplies the current time from TrueTime's NTP-synced clock and falls back to the system clock
 * when that fails. Creating the provider starts an initialization, and sync forces a fresh one.
 * Any failure in getNow also schedules a retry two seconds later. Every initialization goes
 * through init: it runs on the IO scheduler, picks a random host for each attempt and retries
 * across the host list. The file-level idle flag is shared by all instances and tells the delayed
 * timer whether an initialization is already running.
 */
package ru.bravania.lib.time.ntp

import android.content.Context
import com.instacart.library.truetime.TrueTimeExt
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.Disposables
import ru.bravania.lib.time.SyncableTimeProvider

internal class NtpTimeProvider(private val context: Context) : SyncableTimeProvider {

    init {
        initialize(context)
    }

    /**
     * Always returns a value: if TrueTimeExt.now() throws, it logs the error, queues
     * initializeDelayed and returns System.currentTimeMillis().
     */
    override fun getNow(): Long {
        return try {
            TrueTimeExt.now()
        } catch (ex: Throwable) {
            SLog.e(TAG, "[now] failed: %s", ex)
            initializeDelayed(context)
            System.currentTimeMillis()
        }
    }

    override fun sync() {
        initializeForce(context)
    }
}

private const val TAG = "TimeProviderNtp"
private const val DELAY = 2L // seconds

private const val CONNECTION_TIMEOUT = 30_000
private const val RESPONSE_DELAY = 5_000

private const val ID_TIMER = 1

private val scheduler = Schedulers.io()

private val hosts = listOf(
    "time.google.com",
    "time.apple.com",
    "0.pool.ntp.org",
    "1.pool.ntp.org",
    "2.pool.ntp.org"
)

/**
 * False from subscribe until doFinally of an init chain; the delayed timer checks it when it fires
 * and skips starting a second initialization while one is running.
 */
private val idle = AtomicBoolean(true)
private val disposables = Disposables()

private fun initializeDelayed(context: Context) {
    SLog.v(TAG, "[initializeDelayed] no args")
    disposables.add(
        ID_TIMER,
        Observable.timer(DELAY, TimeUnit.SECONDS)
            .filter { idle.get() }
            .subscribe { initialize(context) }
    )
}

private fun initializeForce(context: Context) = init {
    SLog.v(TAG, "[initializeForce] no args")
    context.trueTime(it).initializeForce()
}.subscribe()

private fun initialize(context: Context) = init {
    SLog.v(TAG, "[initialize] no args")
    context.trueTime(it).initialize()
}.subscribe()

private fun Context.trueTime(host: String) =
    TrueTimeExt.build()
        .withSharedPreferencesCache(applicationContext)
        .withNtpHost(host)
        .withLoggingEnabled(true)
        .withConnectionTimeout(CONNECTION_TIMEOUT)
        .withServerResponseDelayMax(RESPONSE_DELAY)

/**
 * Using defer reruns the block on each retry, so each attempt takes a new shuffled host, which may
 * repeat. retry(5) allows up to six attempts, and onErrorReturn turns the last failure into a
 * normal completion.
 */
private fun init(block: (String) -> Unit) = Observable.defer {
    try {
        val host = hosts.shuffled().first()
        SLog.v(TAG, "[init] try: %s", host)
        block(host)
        SLog.v(TAG, "[init] completed: %s", TrueTimeExt.isInitialized())
        Observable.just(Unit)
    } catch (ex: Throwable) {
        SLog.e(TAG, "[init] failed: %s", ex)
        SLog.report(IllegalStateException("$TAG [init] failed: $ex", ex))
        // Rethrowing is what makes retry start another attempt.
        throw IllegalStateException(ex.toString())
    }
}.retry(hosts.size.toLong())
    .doOnSubscribe { SLog.v(TAG, "[init] begin") }
    .doOnSubscribe { idle.set(false) }
    .doFinally { SLog.v(TAG, "[init] end") }
    .doFinally { idle.set(true) }
    .onErrorReturn { }
    .subscribeOn(scheduler)
