/*
 * Dagger component that hands out the user interactor. Both builder methods must be called before
 * build(), and the @UserSdkScope binding keeps one interactor for as long as this component
 * instance lives.
 */
package ru.bravania.sdk.user

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.user.domain.UserGateway
import ru.bravania.sdk.user.domain.UserInteractor

@UserSdkScope
@Component(modules = [UserSdkModule::class])
interface UserSdkComponent {

    val userInteractor: UserInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun gateway(gateway: UserGateway): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): UserSdkComponent
    }
}
