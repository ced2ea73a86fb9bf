/*
 * Dagger graph of the maps client. The builder takes the base url, the logging flag, the HTTP
 * client and the scheduler that MapsModule needs. DefaultMapsComponent supplies all four from its
 * constructor and delegates every member to the built component.
 */
package ru.bravania.lib.maps

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Компонент DI клиента сервиса карт.
 */
@Singleton
@Component(modules = [MapsModule::class])
interface MapsComponent {

    val client: MapsClient

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun baseUrl(@Named("baseUrl") baseUrl: String): Builder

        @BindsInstance
        fun loggingEnabled(@Named("loggingEnabled") loggingEnabled: Boolean): Builder

        @BindsInstance
        fun transport(transport: OkHttpClient): Builder

        /**
         * Handed to the call adapter, so every request is subscribed on this scheduler.
         */
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        /**
         * Dagger's build() fails if any of the four bindings was left unset.
         */
        fun build(): MapsComponent
    }
}

/**
 * Дефолтная реализация компонента: [endpoint] must end with "/".
 */
class DefaultMapsComponent(
    endpoint: String,
    debugEnabled: Boolean,
    transport: OkHttpClient,
    transportScheduler: Scheduler
) : MapsComponent by DaggerMapsComponent
    .builder()
    .baseUrl(endpoint)
    .loggingEnabled(debugEnabled)
    .transport(transport)
    .scheduler(transportScheduler)
    .build()
