/*
 * Binds ConnectionInteractor to a ConnectionInteractorImpl built from the gateway and scheduler
 * given to the component builder. ConnectionSdkScope makes it once per component.
 */
package ru.bravania.sdk.connection

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.connection.domain.ConnectionGateway
import ru.bravania.sdk.connection.domain.ConnectionInteractor
import ru.bravania.sdk.connection.domain.ConnectionInteractorImpl

@Module
class ConnectionSdkModule {

    @Provides
    @ConnectionSdkScope
    fun provideConnectionInteractor(gateway: ConnectionGateway, scheduler: Scheduler): ConnectionInteractor =
        ConnectionInteractorImpl(gateway, scheduler)
}
