/*
 * Builds the SLID network stack once per component: one Gson, one listener set, one OkHttp
 * transport with the SLID interceptors, one Retrofit on that transport, and from it every service
 * behind SlidClient. Each raw Retrofit service first passes through the bound SlidServiceProvider,
 * and some are then wrapped further. The authentication manager bound from outside is used in two
 * places: by the interceptors through an adapter, and directly by the contact and user services.
 * Every provider here is SlidScope, so all services share the same transport, Gson and listeners.
 */
package ru.bravania.lib.slid

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slid.api.SlidCaptchaService
import ru.bravania.lib.slid.api.SlidFeedbackService
import ru.bravania.lib.slid.api.SlidLoginService
import ru.bravania.lib.slid.api.SlidRegService
import ru.bravania.lib.slid.api.SlidRestoreService
import ru.bravania.lib.slid.auth.SlidAuthenticationEmitter
import ru.bravania.lib.slid.auth.SlidAuthenticationEmitterImpl
import ru.bravania.lib.slid.auth.SlidAuthenticationListeners
import ru.bravania.lib.slid.auth.SlidAuthenticationManager
import ru.bravania.lib.slid.auth.SlidAuthenticationManagerAdapter
import ru.bravania.lib.slid.interceptor.SlidClientAuthenticator
import ru.bravania.lib.slid.interceptor.SlidClientError
import ru.bravania.lib.slid.interceptor.SlidClientHeader
import ru.bravania.lib.slid.internal.SlidAppService
import ru.bravania.lib.slid.internal.SlidContactService
import ru.bravania.lib.slid.internal.SlidServiceProvider
import ru.bravania.lib.slid.internal.SlidUserService
import ru.bravania.lib.slid.internal.impl.SlidAppServiceImpl
import ru.bravania.lib.slid.internal.impl.SlidContactServiceImpl
import ru.bravania.lib.slid.internal.impl.SlidFeedbackServiceImpl
import ru.bravania.lib.slid.internal.impl.SlidLoginServiceImpl
import ru.bravania.lib.slid.internal.impl.SlidUserServiceImpl
import ru.bravania.lib.slid.model.SlidGsonBuilder

/**
 * Has no state, so Dagger can create the module on its own.
 */
@Module
class SlidModule {

    /**
     * The SLID transport: the injected client with the SLID interceptors. It is wrapped so that it
     * is not mistaken for the injected OkHttpClient.
     */
    class TransportWrapper(val client: OkHttpClient)

    /**
     * One scoped Gson is shared by the authentication and error interceptors and by the Retrofit
     * converter, so all of them parse SLID JSON the same way.
     */
    @Provides
    @SlidScope
    @JvmName("provideGson\$slid")
    internal fun provideGson(): Gson = SlidGsonBuilder().build()

    /**
     * Shared by the transport, which reports authentication events, and the emitter.
     */
    @Provides
    @SlidScope
    @JvmName("provideAuthenticationListeners\$slid")
    internal fun provideAuthenticationListeners(): SlidAuthenticationListeners = SlidAuthenticationListeners()

    /**
     * Interceptors run in the order added: the authenticator sees errors of everything below it
     * and repeats a request once a new app token is stored, so the header interceptor below it
     * puts the new token on the repeated request.
     */
    @Provides
    @SlidScope
    @JvmName("provideTransport\$slid")
    internal fun provideTransport(@Named("userAgent") userAgent: String,
                                  gson: Gson,
                                  transport: OkHttpClient,
                                  manager: SlidAuthenticationManager,
                                  listeners: SlidAuthenticationListeners,
                                  networkInterceptor: Interceptor?,
                                  @Named("loggingEnabled") loggingEnabled: Boolean): TransportWrapper {
        /**
         * The authenticator and the header interceptor get this same adapter instance, which wraps
         * the one bound manager.
         */
        val adapter = SlidAuthenticationManagerAdapter(manager)
        /**
         * The logger is always added, so the chain has the same shape either way; each line goes
         * to SLog at verbose level.
         */
        val logger = HttpLoggingInterceptor { SLog.v("SlidClient", "%s", it) }.apply {
            // BODY writes the headers and full bodies of requests and responses, while NONE makes
            // the logger do no work.
            level = if (loggingEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
        /**
         * Order of the chain: authentication, then headers, then error mapping, then logging. The
         * logger therefore records requests after the SLID headers are added, and the
         * authenticator sees responses only after the error interceptor has handled them. The
         * optional network interceptor runs after OkHttp's own steps, closest to the wire.
         * newBuilder leaves the injected client unchanged, and reads may wait up to 60 seconds.
         */
        val client = transport.newBuilder()
            .addInterceptor(SlidClientAuthenticator(gson, adapter, listeners))
            .addInterceptor(SlidClientHeader(adapter, userAgent))
            .addInterceptor(SlidClientError(gson))
            .addInterceptor(logger)
            .apply { networkInterceptor?.let { addNetworkInterceptor(it) } }
            .readTimeout(60L, TimeUnit.SECONDS)
            .build()
        /**
         * Built once per component, so every service made from the Retrofit reuses this client and
         * its connections.
         */
        return TransportWrapper(client)
    }

    /**
     * The endpoint must end with "/".
     */
    @Provides
    @SlidScope
    @JvmName("provideRetrofit\$slid")
    internal fun provideRetrofit(@Named("endpoint") endpoint: String,
                                 gson: Gson,
                                 transport: TransportWrapper,
                                 scheduler: Scheduler): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .baseUrl(endpoint)
            .client(transport.client)
            .build()

    /**
     * The emitter and the transport share the scoped listener set, so listeners added through the
     * client's authentication hear the transport's events.
     */
    @Provides
    @SlidScope
    @JvmName("provideAuthenticationEmitter\$slid")
    internal fun provideAuthenticationEmitter(listeners: SlidAuthenticationListeners): SlidAuthenticationEmitter =
        SlidAuthenticationEmitterImpl(listeners)

    /**
     * Every service comes from the one Retrofit, so all share the transport built above; the
     * transport itself is not used here.
     */
    @Provides
    @SlidScope
    fun provideClient(retrofit: Retrofit,
                      provider: SlidServiceProvider,
                      transport: TransportWrapper,
                      emitter: SlidAuthenticationEmitter,
                      manager: SlidAuthenticationManager,
                      @Named("appId") appId: Long,
                      @Named("appPassword") appPassword: String): SlidClient =
        SlidClientImpl(
            app = SlidAppServiceImpl(appId, appPassword, provider.get(retrofit.create(SlidAppService::class.java))),
            authentication = emitter,
            captcha = provider.get(retrofit.create(SlidCaptchaService::class.java)),
            contact = SlidContactServiceImpl(provider.get(retrofit.create(SlidContactService::class.java)), manager),
            feedback = SlidFeedbackServiceImpl(provider.get(retrofit.create(SlidFeedbackService::class.java))),
            login = SlidLoginServiceImpl(provider.get(retrofit.create(SlidLoginService::class.java))),
            reg = provider.get(retrofit.create(SlidRegService::class.java)),
            restore = provider.get(retrofit.create(SlidRestoreService::class.java)),
            user = SlidUserServiceImpl(provider.get(retrofit.create(SlidUserService::class.java)), manager)
        )
}
