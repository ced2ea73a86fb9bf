/*
 * Provides ObdInteractorImpl with the bound gateway and scheduler; the binding is unscoped, so
 * each request builds a new interactor.
 */
package ru.bravania.sdk.obd

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.obd.domain.ObdGateway
import ru.bravania.sdk.obd.domain.ObdInteractor
import ru.bravania.sdk.obd.domain.ObdInteractorImpl

@Module
class ObdSdkModule {

    @Provides
    fun provideObdInteractor(gateway: ObdGateway, scheduler: Scheduler): ObdInteractor =
        ObdInteractorImpl(gateway, scheduler)
}
