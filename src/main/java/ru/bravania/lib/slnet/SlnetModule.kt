/*
 * Builds the slnet networking stack for Dagger, with one instance of each piece per SlnetScope
 * component. An injected OkHttpClient is copied and given an authenticator, a chain of
 * interceptors and the cookie jar, and Retrofit is built on that copy. Retrofit then creates every
 * API interface, each passed through SlnetServiceProvider, and SlnetClientImpl is assembled from
 * them, partly wrapped in Impl classes that also take user-id storage, cookies or Gson. One
 * SlnetAccessListeners object is shared by the transport adapter and the access emitter, and both
 * loopers read the device service from the scoped client.
 */
package ru.bravania.lib.slnet

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.bravania.lib.slnet.api.SlnetAgreementService
import ru.bravania.lib.slnet.api.SlnetEventService
import ru.bravania.lib.slnet.api.SlnetObdService
import ru.bravania.lib.slnet.api.SlnetScoringService
import ru.bravania.lib.slnet.api.SlnetSettingsXmlService
import ru.bravania.lib.slnet.api.SlnetSharingService
import ru.bravania.lib.slnet.api.SlnetTrackService
import ru.bravania.lib.slnet.api.SlnetTrackSupportService
import ru.bravania.lib.slnet.auth.CleanableCookieJar
import ru.bravania.lib.slnet.auth.CredentialsProvider
import ru.bravania.lib.slnet.auth.SlnetAccessAdapter
import ru.bravania.lib.slnet.auth.SlnetAccessEmitter
import ru.bravania.lib.slnet.auth.SlnetAccessEmitterImpl
import ru.bravania.lib.slnet.auth.SlnetAccessListeners
import ru.bravania.lib.slnet.auth.SlnetClientAuthenticator
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.interceptor.SlnetClientError
import ru.bravania.lib.slnet.interceptor.SlnetClientHeader
import ru.bravania.lib.slnet.interceptor.SlnetClientLogger
import ru.bravania.lib.slnet.interceptor.SlnetClientTransport
import ru.bravania.lib.slnet.interceptor.SlnetClientUserId
import ru.bravania.lib.slnet.interceptor.SlnetTransportListener
import ru.bravania.lib.slnet.internal.SlnetAuthService
import ru.bravania.lib.slnet.internal.SlnetCmdService
import ru.bravania.lib.slnet.internal.SlnetDeviceService
import ru.bravania.lib.slnet.internal.SlnetNewsService
import ru.bravania.lib.slnet.internal.SlnetProductsService
import ru.bravania.lib.slnet.internal.SlnetServiceProvider
import ru.bravania.lib.slnet.internal.SlnetSettingsService
import ru.bravania.lib.slnet.internal.SlnetStorageService
import ru.bravania.lib.slnet.internal.SlnetTrunkService
import ru.bravania.lib.slnet.internal.SlnetUserService
import ru.bravania.lib.slnet.internal.SlnetUserSettingsService
import ru.bravania.lib.slnet.internal.impl.SlnetAppServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetAuthServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetCmdServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetDeviceServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetNewsServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetProductsServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetSettingsServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetStorageServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetTelemetryServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetTrunkServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetUserServiceImpl
import ru.bravania.lib.slnet.internal.impl.SlnetUserSettingsServiceImpl
import ru.bravania.lib.slnet.looper.DeviceLooper
import ru.bravania.lib.slnet.looper.DeviceLooperImpl
import ru.bravania.lib.slnet.looper.StateLooper
import ru.bravania.lib.slnet.looper.StateLooperImpl
import ru.bravania.lib.slnet.model.SlnetGsonBuilder

@Module
class SlnetModule {

    /**
     * Слой Gson
     */
    @Provides
    @SlnetScope
    @JvmName("provideGson\$slnet")
    internal fun provideGson(): Gson {
        // Being scoped, this one Gson is shared by the Retrofit converter, the user-id and error
        // interceptors, and the cmd and telemetry service implementations, so they all parse and
        // serialize with the same settings.
        return SlnetGsonBuilder().build()
    }

    /**
     * Слушатели событий сетевого доступа.
     */
    @Provides
    @SlnetScope
    @JvmName("provideAccessListeners\$slnet")
    internal fun provideAccessListeners(): SlnetAccessListeners {
        // Scoped so that the access adapter built in provideRetrofit and the emitter from
        // provideAccessEmitter receive the same listeners object rather than two separate ones.
        return SlnetAccessListeners()
    }

    /**
     * Слой Retrofit
     */
    @Provides
    @SlnetScope
    @JvmName("provideRetrofit\$slnet")
    internal fun provideRetrofit(@Named("endpoint") endpoint: String, @Named("userAgent") userAgent: String,
                                 gson: Gson, transport: OkHttpClient,
                                 transportListener: SlnetTransportListener,
                                 credentialsProvider: CredentialsProvider,
                                 accessListeners: SlnetAccessListeners,
                                 userIdStorage: UserIdStorage,
                                 cookieJar: CleanableCookieJar,
                                 networkInterceptor: Interceptor?,
                                 scheduler: Scheduler,
                                 @Named("loggingEnabled")loggingEnabled: Boolean): Retrofit {
        // сетевой переходник
        val transportAdapter = SlnetAccessAdapter(accessListeners, userIdStorage, cookieJar)

        // newBuilder copies the injected client's settings, and OkHttp lets the copy share that
        // client's connection pool and dispatcher. Application interceptors see an outgoing
        // request in the order they are added here, and the response passes back through them in
        // reverse, so the logger sits closest to the network and the user-id interceptor sits
        // outermost. OkHttp calls the authenticator when a response comes back with 401. Inside
        // apply, the network interceptor is added only when one was injected, and the builder
        // itself is returned so the chain can continue. The 60-second read timeout replaces
        // whatever the injected client had.
        val client = transport.newBuilder()
            .authenticator(SlnetClientAuthenticator(credentialsProvider))
            // перехватчик идентификатора пользователя
            .addInterceptor(SlnetClientUserId(gson, userIdStorage))
            // перехватчик заголовков запросов
            .addInterceptor(SlnetClientHeader(userAgent))
            // перехватчик ошибок запросов
            .addInterceptor(SlnetClientError(gson))
            // перехватчик событий транспорта
            .addInterceptor(SlnetClientTransport(transportAdapter, transportListener))
            // перехватчик логов клиентского обмена
            .addInterceptor(SlnetClientLogger().apply { setLoggingEnabled(loggingEnabled) })
            // cookie-хранилище
            .cookieJar(cookieJar).apply {
                // добавление сетевого перехватчика, если он есть
                networkInterceptor?.let { addNetworkInterceptor(it) }
            }
            .readTimeout(60L, TimeUnit.SECONDS).build()

        // Retrofit rejects a baseUrl whose path does not end in "/", so the "endpoint" value must
        // have that form. createWithScheduler makes each returned Rx type subscribe on the
        // injected scheduler, so callers do not need to add subscribeOn.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .baseUrl(endpoint)
            .client(client)
            .build()
    }

    /**
     * API эмиттера событий сетевого доступа.
     */
    @Provides
    @SlnetScope
    @JvmName("provideAccessEmitter\$slnet")
    internal fun provideAccessEmitter(accessListeners: SlnetAccessListeners): SlnetAccessEmitter {
        // Wraps the same scoped listeners object that SlnetAccessAdapter receives in
        // provideRetrofit.
        return SlnetAccessEmitterImpl(accessListeners)
    }

    /**
     * Слой прикладных сетевых сервисов
     */
    @Provides
    @SlnetScope
    fun provideClient(credentialsProvider: CredentialsProvider, emitter: SlnetAccessEmitter,
                      userIdStorage: UserIdStorage,
                      cookieJar: CleanableCookieJar, retrofit: Retrofit,
                      provider: SlnetServiceProvider, gson: Gson): SlnetClient {
        // Each interface becomes a Retrofit proxy that uses the client built above, and every one
        // then goes through provider.get before it is used. The one storageService value is later
        // handed to the cmd, telemetry and storage implementations, and authService is handed to
        // both the auth and app implementations.
        val authService = provider.get(retrofit.create(SlnetAuthService::class.java))
        val userService = provider.get(retrofit.create(SlnetUserService::class.java))
        val userSettingsService = provider.get(retrofit.create(SlnetUserSettingsService::class.java))
        val deviceService = provider.get(retrofit.create(SlnetDeviceService::class.java))
        val cmdService = provider.get(retrofit.create(SlnetCmdService::class.java))
        val eventService = provider.get(retrofit.create(SlnetEventService::class.java))
        val settingsService = provider.get(retrofit.create(SlnetSettingsService::class.java))
        val settingsXmlService = provider.get(retrofit.create(SlnetSettingsXmlService::class.java))
        val scoringService = provider.get(retrofit.create(SlnetScoringService::class.java))
        val productsService = provider.get(retrofit.create(SlnetProductsService::class.java))
        val obdService = provider.get(retrofit.create(SlnetObdService::class.java))
        val trackService = provider.get(retrofit.create(SlnetTrackService::class.java))
        val trackSupportService = provider.get(retrofit.create(SlnetTrackSupportService::class.java))
        val storageService = provider.get(retrofit.create(SlnetStorageService::class.java))
        val agreementService = provider.get(retrofit.create(SlnetAgreementService::class.java))
        val newsService = provider.get(retrofit.create(SlnetNewsService::class.java))
        val trunkService = provider.get(retrofit.create(SlnetTrunkService::class.java))
        val sharingService = provider.get(retrofit.create(SlnetSharingService::class.java))

        // Arguments are positional, so their order must match the SlnetClientImpl constructor.
        // Event, settings XML, scoring, OBD, track, track support, agreement and sharing services
        // are passed as provider.get returned them. The rest are wrapped in Impl classes that also
        // receive user-id storage, the cookie jar, credentials or Gson.
        return SlnetClientImpl(
                SlnetAuthServiceImpl(authService, userIdStorage, cookieJar),
                SlnetAppServiceImpl(credentialsProvider, authService),
                SlnetUserServiceImpl(userService, userIdStorage),
                SlnetUserSettingsServiceImpl(userSettingsService, userIdStorage),
                SlnetDeviceServiceImpl(deviceService),
                SlnetCmdServiceImpl(cmdService, storageService, gson),
                SlnetTelemetryServiceImpl(storageService, gson),
                eventService,
                SlnetSettingsServiceImpl(settingsService),
                settingsXmlService,
                scoringService,
                SlnetProductsServiceImpl(productsService, userIdStorage),
                obdService,
                trackService,
                trackSupportService,
                SlnetStorageServiceImpl(storageService),
                emitter,
                agreementService,
                SlnetNewsServiceImpl(newsService, userIdStorage),
                SlnetTrunkServiceImpl(trunkService),
                sharingService)
    }

    /**
     * Цикл проверки состояния тс.
     */
    @Provides
    @SlnetScope
    fun providesDeviceLooper(slnetClient: SlnetClient): DeviceLooper {
        // SlnetClient is scoped, so this looper and the state looper below poll through the same
        // device service instance.
        return DeviceLooperImpl(slnetClient.device)
    }

    /**
     * Цикл проверки состояния.
     */
    @Provides
    @SlnetScope
    fun providesStateLooper(slnetClient: SlnetClient): StateLooper {
        // Built from the same device service as the device looper, but as a separate looper object
        // with its own scoped lifetime.
        return StateLooperImpl(slnetClient.device)
    }
}
