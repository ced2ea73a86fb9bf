/*
 * Dagger component, scoped by ProfileSdkScope, that builds the profile interactor from a gateway
 * and scheduler bound through its builder; each component instance holds one interactor.
 */
package ru.bravania.sdk.profile

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.profile.domain.ProfileGateway
import ru.bravania.sdk.profile.domain.ProfileInteractor

@ProfileSdkScope
@Component(modules = [ProfileSdkModule::class])
interface ProfileSdkComponent {

    val profileInteractor: ProfileInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun gateway(gateway: ProfileGateway): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): ProfileSdkComponent
    }
}
