/*
 * Dagger component, scoped by SecuritySdkScope, that builds the security interactor. The builder
 * binds a repository, a time provider, a config and a scheduler, and all four must be set before
 * build() because the module's provider takes each of them.
 */
package ru.bravania.sdk.security

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.security.domain.SecurityConfig
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.SecurityRepository

@SecuritySdkScope
@Component(modules = [SecuritySdkModule::class])
interface SecuritySdkComponent {

    val securityInteractor: SecurityInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: SecurityRepository): Builder

        @BindsInstance
        fun timeProvider(timeProvider: TimeProvider): Builder

        @BindsInstance
        fun config(config: SecurityConfig): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): SecuritySdkComponent
    }
}
