/*
 * Provides SettingsInteractorImpl as the SettingsInteractor, from the bound repository and
 * scheduler. The method has no scope, so Dagger calls it again for every request.
 */
package ru.bravania.sdk.settings

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractorImpl
import ru.bravania.sdk.settings.domain.SettingsRepository

@Module
class SettingsSdkModule {

    @Provides
    fun provideSettingsInteractor(repository: SettingsRepository, scheduler: Scheduler): SettingsInteractor =
        SettingsInteractorImpl(repository, scheduler)
}
