/*
 * Provides the security interactor as SecurityInteractorImpl, passing the bound time provider,
 * repository, config and scheduler in that order. The scope keeps one instance per component, so
 * everything injected from that component shares it.
 */
package ru.bravania.sdk.security

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.security.domain.SecurityConfig
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.security.domain.SecurityInteractorImpl
import ru.bravania.sdk.security.domain.SecurityRepository

@Module
class SecuritySdkModule {

    @Provides
    @SecuritySdkScope
    fun provideLockInteractor(
        timeProvider: TimeProvider,
        repository: SecurityRepository,
        config: SecurityConfig,
        workScheduler: Scheduler
    ): SecurityInteractor = SecurityInteractorImpl(timeProvider, repository, config, workScheduler)
}
