package ru.bravania.lib.slid

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.bravania.lib.slid.api.SlidAppService
import ru.bravania.lib.slid.auth.AuthenticationClient
import ru.bravania.lib.slid.auth.AuthenticationStorage
import ru.bravania.lib.slid.auth.SlidAuthenticationManager
import ru.bravania.lib.slid.auth.SlidAuthenticationManagerImpl
import ru.bravania.lib.slid.internal.DefaultSlidServiceProvider
import ru.bravania.lib.slid.internal.SlidServiceProvider
import ru.bravania.lib.std.CustomThreadFactory

/**
 * DI component of the SLID client.
 *
 * @see DefaultSlidComponent
 * @see SlidModule
 */
@SlidScope
@Component(modules = [SlidModule::class])
interface SlidComponent {

    val client: SlidClient

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun endpoint(@Named("endpoint") endpoint: String): Builder

        @BindsInstance
        fun userAgent(@Named("userAgent") userAgent: String): Builder

        @BindsInstance
        fun appId(@Named("appId") appId: Long): Builder

        @BindsInstance
        fun appPassword(@Named("appPassword") appPassword: String): Builder

        @BindsInstance
        fun loggingEnabled(@Named("loggingEnabled") loggingEnabled: Boolean): Builder

        @BindsInstance
        fun transport(transport: OkHttpClient): Builder

        @BindsInstance
        fun manager(manager: SlidAuthenticationManager): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        @BindsInstance
        fun networkInterceptor(networkInterceptor: Interceptor?): Builder

        @BindsInstance
        fun serviceProvider(serviceProvider: SlidServiceProvider): Builder

        fun build(): SlidComponent
    }
}

/**
 * The pool grows as needed: a refused app token is renewed from inside a running request,
 * which waits for the renewal on another thread of the pool.
 */
private val DEFAULT_SCHEDULER: Scheduler by lazy {
    Schedulers.from(Executors.newCachedThreadPool(CustomThreadFactory("slid")))
}

private val DEFAULT_TRANSPORT: OkHttpClient by lazy {
    OkHttpClient()
}

/**
 * The SLID component of the app [appId]. Its authentication manager keeps the tokens in
 * [storage] and renews the app token through the component's own app service.
 */
class DefaultSlidComponent(
    endpoint: String,
    userAgent: String,
    appId: Long,
    appPassword: String,
    storage: AuthenticationStorage,
    debugEnabled: Boolean = false,
    transport: OkHttpClient = DEFAULT_TRANSPORT,
    slidServiceProvider: SlidServiceProvider = DefaultSlidServiceProvider(),
    transportScheduler: Scheduler = DEFAULT_SCHEDULER,
    networkInterceptor: Interceptor? = null
) : SlidComponent {

    private val component: SlidComponent = DaggerSlidComponent.builder()
        .endpoint(endpoint)
        .userAgent(userAgent)
        .appId(appId)
        .appPassword(appPassword)
        .loggingEnabled(debugEnabled)
        .transport(transport)
        .manager(SlidAuthenticationManagerImpl(AuthenticationClientImpl { client.app }, storage))
        .scheduler(transportScheduler)
        .networkInterceptor(networkInterceptor)
        .serviceProvider(slidServiceProvider)
        .build()

    override val client: SlidClient
        get() = component.client
}

/**
 * Fetches the app code and token through the app service, waiting for each answer.
 */
internal class AuthenticationClientImpl(private val app: () -> SlidAppService) : AuthenticationClient {

    override val appCode: String
        get() = checkNotNull(app().getAppCode().blockingGet().appCode?.value) { "no app code" }

    override fun getAppToken(appCode: String): String =
        checkNotNull(app().getAppToken(appCode).blockingGet().appToken?.value) { "no app token" }
}
