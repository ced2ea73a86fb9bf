/*
 * Binds ServiceMessageInteractor to ServiceMessageInteractorImpl, built from the repository and
 * scheduler given to the component builder. Its scope matches the component's, so each component
 * keeps a single interactor.
 */
package ru.bravania.sdk.servicemessage

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractorImpl
import ru.bravania.sdk.servicemessage.domain.ServiceMessageRepository

@Module
class ServiceMessageSdkModule {

    @Provides
    @ServiceMessageSdkScope
    fun provideServiceMessageInteractor(repository: ServiceMessageRepository, scheduler: Scheduler): ServiceMessageInteractor =
        ServiceMessageInteractorImpl(repository, scheduler)
}
