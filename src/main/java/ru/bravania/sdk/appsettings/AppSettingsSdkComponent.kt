/*
 * Dagger component that assembles the app settings SDK from caller-supplied pieces: the builder
 * binds an app settings repository, a user settings repository and a scheduler as instances, each
 * must be set before build(), and the component then exposes one scope-bound AppSettingsInteractor
 * created by AppSettingsSdkModule.
 */
package ru.bravania.sdk.appsettings

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.AppSettingsRepository
import ru.bravania.sdk.appsettings.domain.UserSettingsRepository

/**
 * Компонент Dagger для построения App Settings SDK
 */
@AppSettingsSdkScope
@Component(modules = [AppSettingsSdkModule::class])
interface AppSettingsSdkComponent {

    val appSettingsInteractor: AppSettingsInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun appSettingsRepository(repository: AppSettingsRepository): Builder

        @BindsInstance
        fun userSettingsRepository(repository: UserSettingsRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): AppSettingsSdkComponent
    }
}
