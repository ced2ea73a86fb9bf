/*
 * Binds AgreementInteractor to AgreementInteractorImpl, built from the repository and scheduler
 * the component receives.
 */
package ru.bravania.sdk.agreement

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.agreement.domain.AgreementInteractor
import ru.bravania.sdk.agreement.domain.AgreementInteractorImpl
import ru.bravania.sdk.agreement.domain.AgreementRepository

@Module
class AgreementSdkModule {

    @Provides
    @AgreementSdkScope
    fun provideAgreementInteractor(repository: AgreementRepository, scheduler: Scheduler): AgreementInteractor =
        AgreementInteractorImpl(repository, scheduler)
}
