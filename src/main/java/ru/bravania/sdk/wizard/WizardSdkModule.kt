/*
 * Wires the wizard interactor from four helpers built here. They are a user interactor over the
 * bound user repository, a repository that keeps the last wizard node in the bound storage through
 * a NodeConverterImpl, a router, and an SMS manager over the bound SmsManager. The same bound
 * Scheduler goes to both the SMS manager and the interactor. No provider is scoped, so each
 * request for the interactor also builds new helpers.
 */
package ru.bravania.sdk.wizard

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.common.sms.SmsManager
import ru.bravania.sdk.wizard.data.NodeConverterImpl
import ru.bravania.sdk.wizard.data.WizardRepositoryImpl
import ru.bravania.sdk.wizard.data.WizardStorage
import ru.bravania.sdk.wizard.domain.UserInteractor
import ru.bravania.sdk.wizard.domain.UserInteractorImpl
import ru.bravania.sdk.wizard.domain.UserRepository
import ru.bravania.sdk.wizard.domain.WizardInteractor
import ru.bravania.sdk.wizard.domain.WizardInteractorImpl
import ru.bravania.sdk.wizard.domain.WizardRepository
import ru.bravania.sdk.wizard.domain.WizardSmsManagerImpl
import ru.bravania.sdk.wizard.domain.model.WizardRouter
import ru.bravania.sdk.wizard.domain.model.WizardRouterImpl
import ru.gardavex.sdk.wizard.domain.WizardSmsManager

@Module
class WizardSdkModule {

    @Provides
    fun provideUserInteractor(userRepository: UserRepository): UserInteractor = UserInteractorImpl(userRepository)

    @Provides
    fun provideWizardRepository(wizardStorage: WizardStorage): WizardRepository =
        WizardRepositoryImpl(wizardStorage, NodeConverterImpl())

    @Provides
    fun provideWizardRouter(): WizardRouter = WizardRouterImpl()

    /**
     * The Scheduler bound on the component arrives here as subScheduler, because Dagger matches by
     * type and the parameter name plays no part.
     */
    @Provides
    fun provideWizardSmsManager(smsManager: SmsManager, subScheduler: Scheduler): WizardSmsManager =
        WizardSmsManagerImpl(smsManager, subScheduler)

    @Provides
    fun provideWizardInteractor(
        userInteractor: UserInteractor,
        wizardRepository: WizardRepository,
        router: WizardRouter,
        wizardSmsManager: WizardSmsManager,
        subScheduler: Scheduler
    ): WizardInteractor = WizardInteractorImpl(userInteractor, wizardRepository, router, wizardSmsManager, subScheduler)
}
