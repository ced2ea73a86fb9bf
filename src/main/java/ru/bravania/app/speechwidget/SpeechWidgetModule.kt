/*
 * Provides the speech widget's WidgetManager to Dagger by building a WidgetManagerImpl from the
 * injected device interactor, settings interactor and scheduler.
 */
package ru.bravania.app.speechwidget

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import ru.bravania.app.speechwidget.data.WidgetManagerImpl
import ru.bravania.app.speechwidget.domain.WidgetManager
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

@Module
class SpeechWidgetModule {

    /**
     * Because of this scope, one manager instance is shared within SpeechWidgetScope rather than a
     * new one per injection.
     */
    @SpeechWidgetScope
    @Provides
    @JvmName("provideWidgetManager\$speechwidget_mazdaGoogleRelease")
    internal fun provideWidgetManager(
        deviceInteractor: DeviceInteractor,
        appSettingsInteractor: AppSettingsInteractor,
        uiScheduler: Scheduler
    ): WidgetManager = WidgetManagerImpl(
        deviceInteractor,
        appSettingsInteractor,
        uiScheduler
    )
}
