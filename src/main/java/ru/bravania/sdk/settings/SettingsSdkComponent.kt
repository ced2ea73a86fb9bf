/*
 * Dagger component that builds a SettingsInteractor from the repository and scheduler given to its
 * builder. It has no scope, so each read of settingsInteractor creates a new interactor.
 */
package ru.bravania.sdk.settings

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.settings.domain.SettingsRepository

@Component(modules = [SettingsSdkModule::class])
interface SettingsSdkComponent {

    val settingsInteractor: SettingsInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: SettingsRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): SettingsSdkComponent
    }
}
