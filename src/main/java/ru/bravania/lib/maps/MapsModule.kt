/*
 * Turns the maps component's bindings into one Retrofit, and from it the client's traffic service,
 * each kept once per component.
 */
package ru.bravania.lib.maps

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.bravania.lib.log.SLog

/**
 * Every logged request and response line appears under this tag at verbose level.
 */
private const val TAG = "MapsClient"

@Module
class MapsModule {

    /**
     * Requests go through [transport]; with [loggingEnabled] each one is written to SLog.
     */
    @Provides
    @Singleton
    @JvmName("provideRetrofit\$maps")
    internal fun provideRetrofit(
        @Named("baseUrl") baseUrl: String,
        @Named("loggingEnabled") loggingEnabled: Boolean,
        transport: OkHttpClient,
        scheduler: Scheduler
    ): Retrofit {
        // With logging on, a client derived with newBuilder adds a body-level logger and leaves
        // the caller's client unchanged; the derived client shares the original's connection pool
        // and dispatcher.
        val client = if (loggingEnabled) {
            transport.newBuilder()
                .addInterceptor(HttpLoggingInterceptor { SLog.v(TAG, "%s", it) }.setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()
        } else {
            transport
        }
        // Gson decodes the JSON responses, and the call adapter subscribes each call on the bound
        // scheduler.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .build()
    }

    @Provides
    @Singleton
    @JvmName("provideMapsClient\$maps")
    internal fun provideMapsClient(retrofit: Retrofit): MapsClient = MapsClient(retrofit.create(TrafficService::class.java))
}
