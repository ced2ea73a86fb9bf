/*
 * Wires up the SLNet client with Dagger. Lazily created top-level defaults feed
 * DefaultSlnetComponent, which passes every input, default or supplied, through the component
 * builder and delegates to the generated DaggerSlnetComponent. The builder binds each input as an
 * instance for SlnetModule to consume. The built graph is read through three properties: the
 * client and two loopers.
 */
package ru.bravania.lib.slnet

import dagger.BindsInstance
import dagger.Component

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.Executors

import javax.inject.Named

import okhttp3.Interceptor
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
import ru.bravania.lib.slnet.internal.SlnetServiceProvider
import ru.bravania.lib.slnet.looper.DeviceLooper
import ru.bravania.lib.slnet.looper.StateLooper
import ru.bravania.lib.std.CustomThreadFactory

private const val DEFAULT_ENDPOINT = "https://prod-mobapp.api.example/json/"
/**
 * This value is bound under the "userAgent" name, not sent directly from here.
 */
private const val DEFAULT_USER_AGENT = "SL2Android-0"
/**
 * Reaches the graph through the `debugEnabled` constructor argument and the `loggingEnabled`
 * builder setter.
 */
private const val DEFAULT_LOGGING = false

/**
 * The default is a top-level lazy, so every DefaultSlnetComponent that takes it shares one jar;
 * cookies stored through one component are visible to the others.
 */
private val DEFAULT_COOKIE_JAR: CleanableCookieJar by lazy {
    InMemoryCookieJar()
}

/**
 * Shared in the same way as the cookie jar, so default components see one another's stored user
 * id.
 */
private val DEFAULT_USER_ID_STORAGE: UserIdStorage by lazy {
    InMemoryUserIdStorage()
}

/**
 * One shared credentials instance across all components built with the default.
 */
private val DEFAULT_CREDENTIALS: CredentialsProvider by lazy {
    InMemoryCredentialsProvider()
}

/**
 * This is a fixed pool of 4 threads, built on first use and shared by every default component, so
 * at most four tasks on this scheduler run at once across all of them.
 */
private val DEFAULT_SCHEDULER: Scheduler by lazy {
    Schedulers.from(Executors.newFixedThreadPool(4, CustomThreadFactory("slnet")))
}

/**
 * One shared client; the network interceptor is passed to the builder separately rather than added
 * to this instance.
 */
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

/**
 * Shared by every component that does not pass its own provider.
 */
private val DEFAULT_SERVICE_PROVIDER by lazy {
    DefaultSlnetServiceProvider()
}

/**
 * DI component of the SLNet client.
 *
 * @see DefaultSlnetComponent
 * @see SlnetModule
 */
@SlnetScope
@Component(modules = [SlnetModule::class])
interface SlnetComponent {

    /**
     * Each DefaultSlnetComponent builds its own graph, so two components yield two clients even
     * when they share the top-level defaults.
     */
    val client: SlnetClient

    val deviceLooper: DeviceLooper

    val stateLooper: StateLooper

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun endpoint(@Named("endpoint") endpoint: String): Builder

        @BindsInstance
        fun userAgent(@Named("userAgent") userAgent: String): Builder

        @BindsInstance
        fun loggingEnabled(@Named("loggingEnabled") loggingEnabled: Boolean): Builder

        @BindsInstance
        fun cookieJar(cookieJar: CleanableCookieJar): Builder

        @BindsInstance
        fun userIdStorage(userIdStorage: UserIdStorage): Builder

        @BindsInstance
        fun credentials(credentials: CredentialsProvider): Builder

        @BindsInstance
        fun transport(transport: OkHttpClient): Builder

        @BindsInstance
        fun transportListener(transportListener: SlnetTransportListener): Builder

        @BindsInstance
        fun serviceProvider(serviceProvider: SlnetServiceProvider): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        /**
         * The parameter is nullable, so null is a legal binding and whatever injects the
         * Interceptor must accept null.
         */
        @BindsInstance
        fun networkInterceptor(networkInterceptor: Interceptor?): Builder

        /**
         * The generated builder throws if a setter for any non-nullable instance was never called;
         * DefaultSlnetComponent calls every setter, so it always passes this check.
         */
        fun build(): SlnetComponent
    }
}

/**
 * The SLNet component with a default for everything but what the caller gives. The endpoint is
 * the base URL of every service and must end with "/".
 */
class DefaultSlnetComponent(
    endpoint: String = DEFAULT_ENDPOINT,
    userAgent: String = DEFAULT_USER_AGENT,
    debugEnabled: Boolean = DEFAULT_LOGGING,
    cookieJar: CleanableCookieJar = DEFAULT_COOKIE_JAR,
    userIdStorage: UserIdStorage = DEFAULT_USER_ID_STORAGE,
    credentialsProvider: CredentialsProvider = DEFAULT_CREDENTIALS,
    transport: OkHttpClient = DEFAULT_TRANSPORT,
    transportListener: SlnetTransportListener = DEFAULT_TRANSPORT_LISTENER,
    slnetServiceProvider: SlnetServiceProvider = DEFAULT_SERVICE_PROVIDER,
    transportScheduler: Scheduler = DEFAULT_SCHEDULER,
    networkInterceptor: Interceptor? = null
) : SlnetComponent by DaggerSlnetComponent.builder()
    .endpoint(endpoint)
    .userAgent(userAgent)
    .loggingEnabled(debugEnabled)
    .cookieJar(cookieJar)
    .userIdStorage(userIdStorage)
    .credentials(credentialsProvider)
    .transport(transport)
    .transportListener(transportListener)
    .serviceProvider(slnetServiceProvider)
    .scheduler(transportScheduler)
    .networkInterceptor(networkInterceptor)
    .build()
