/*
 * Dagger component whose builder takes a ConnectionGateway and a Scheduler and yields a
 * ConnectionInteractor. Because the interactor is bound in ConnectionSdkScope, one component
 * returns the same instance on each read.
 */
package ru.bravania.sdk.connection

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.connection.domain.ConnectionGateway
import ru.bravania.sdk.connection.domain.ConnectionInteractor

@ConnectionSdkScope
@Component(modules = [ConnectionSdkModule::class])
interface ConnectionSdkComponent {

    val connectionInteractor: ConnectionInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun gateway(gateway: ConnectionGateway): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): ConnectionSdkComponent
    }
}
