/*
 * Dagger component for the setup wizard. Its builder binds wizard storage, a user repository, an
 * SmsManager and a Scheduler, and the module builds the wizard interactor and its helpers from
 * them. It is unscoped, so each read of wizardInteractor builds a new interactor with new helpers.
 */
package ru.bravania.sdk.wizard

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.common.sms.SmsManager
import ru.bravania.sdk.wizard.data.WizardStorage
import ru.bravania.sdk.wizard.domain.UserRepository
import ru.bravania.sdk.wizard.domain.WizardInteractor

@Component(modules = [WizardSdkModule::class])
interface WizardSdkComponent {

    val wizardInteractor: WizardInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun wizardStorage(wizardStorage: WizardStorage): Builder

        @BindsInstance
        fun userRepository(userRepository: UserRepository): Builder

        @BindsInstance
        fun smsManager(smsManager: SmsManager): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): WizardSdkComponent
    }
}
