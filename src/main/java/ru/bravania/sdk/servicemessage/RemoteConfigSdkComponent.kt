/*
 * Dagger component that builds a ServiceMessageInteractor from the repository and scheduler passed
 * through its builder. Both must be set before build. Because it is scoped, one component instance
 * keeps one interactor.
 */
package ru.bravania.sdk.servicemessage

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.servicemessage.domain.ServiceMessageInteractor
import ru.bravania.sdk.servicemessage.domain.ServiceMessageRepository

@ServiceMessageSdkScope
@Component(modules = [ServiceMessageSdkModule::class])
interface RemoteConfigSdkComponent {

    val serviceMessageInteractor: ServiceMessageInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: ServiceMessageRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): RemoteConfigSdkComponent
    }
}
