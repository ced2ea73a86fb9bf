/*
 * Supplies the interactor for the app settings component by passing the two repositories and the
 * scheduler bound in the builder straight to AppSettingsInteractorImpl. The @AppSettingsSdkScope
 * annotation makes the component reuse one instance per component rather than construct a new one
 * per request.
 */
package ru.bravania.sdk.appsettings

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractorImpl
import ru.bravania.sdk.appsettings.domain.AppSettingsRepository
import ru.bravania.sdk.appsettings.domain.UserSettingsRepository

/**
 * Модуль Dagger для хранения объектов App Settings SDK
 */
@Module
class AppSettingsSdkModule {

    @Provides
    @AppSettingsSdkScope
    fun provideAppSettingsInteractor(
        appSettingsRepository: AppSettingsRepository,
        userSettingsRepository: UserSettingsRepository,
        scheduler: Scheduler,
    ): AppSettingsInteractor = AppSettingsInteractorImpl(
        appSettingsRepository = appSettingsRepository,
        userSettingsRepository = userSettingsRepository,
        scheduler = scheduler
    )
}
