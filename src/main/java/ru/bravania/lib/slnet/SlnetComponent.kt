package ru.bravania.lib.slnet

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.Executors

import okhttp3.OkHttpClient
import okhttp3.Request

import ru.bravania.lib.slnet.auth.CleanableCookieJar
import ru.bravania.lib.slnet.auth.CredentialsProvider
import ru.bravania.lib.slnet.auth.InMemoryCookieJar
import ru.bravania.lib.slnet.auth.InMemoryCredentialsProvider
import ru.bravania.lib.slnet.auth.InMemoryUserIdStorage
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener
import ru.bravania.lib.slnet.internal.DefaultSlnetServiceProvider
import ru.bravania.lib.std.CustomThreadFactory

private const val DEFAULT_ENDPOINT = "https://prod-mobapp.api.example/json/"
private const val DEFAULT_USER_AGENT = "SL2Android-0"
private const val DEFAULT_LOGGING = false

/**
 * Each default is built on first access and then reused by everyone who falls back to it, so state
 * such as cookies is shared. The lazy delegate is synchronized, so concurrent first access still
 * yields one instance.
 */
private val DEFAULT_COOKIE_JAR: CleanableCookieJar by lazy {
    InMemoryCookieJar()
}

private val DEFAULT_USER_ID_STORAGE: UserIdStorage by lazy {
    InMemoryUserIdStorage()
}

private val DEFAULT_CREDENTIALS: CredentialsProvider by lazy {
    InMemoryCredentialsProvider()
}

/**
 * The pool is fixed at 4 threads, so at most four tasks on this scheduler run at once. Further
 * work waits in the executor's queue.
 */
private val DEFAULT_SCHEDULER: Scheduler by lazy {
    Schedulers.from(Executors.newFixedThreadPool(4, CustomThreadFactory("slnet")))
}

private val DEFAULT_TRANSPORT: OkHttpClient by lazy {
    OkHttpClient()
}

/**
 * A listener that ignores all transport events.
 */
private val DEFAULT_TRANSPORT_LISTENER by lazy {
    object : SlnetTransportListener {

        override fun onRequestCompleted(request: Request) = Unit

        override fun onRequestFailure(request: Request, e: IOException) = Unit
    }
}

private val DEFAULT_SERVICE_PROVIDER by lazy {
    DefaultSlnetServiceProvider()
}
