/*
 * Dagger component that builds the OBD interactor from a gateway and a scheduler bound through its
 * builder; it carries no scope annotation.
 */
package ru.bravania.sdk.obd

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.obd.domain.ObdGateway
import ru.bravania.sdk.obd.domain.ObdInteractor

@Component(modules = [ObdSdkModule::class])
interface ObdSdkComponent {

    val obdInteractor: ObdInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun gateway(gateway: ObdGateway): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): ObdSdkComponent
    }
}
