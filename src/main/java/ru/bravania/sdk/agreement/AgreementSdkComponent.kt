/*
 * Dagger component whose builder takes an AgreementRepository and a Scheduler and which exposes
 * one AgreementInteractor built by AgreementSdkModule.
 */
package ru.bravania.sdk.agreement

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.agreement.domain.AgreementInteractor
import ru.bravania.sdk.agreement.domain.AgreementRepository

/**
 * Matches the scope on provideAgreementInteractor, so one component instance returns the same
 * interactor every time agreementInteractor is read.
 */
@AgreementSdkScope
@Component(modules = [AgreementSdkModule::class])
interface AgreementSdkComponent {

    val agreementInteractor: AgreementInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: AgreementRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): AgreementSdkComponent
    }
}
