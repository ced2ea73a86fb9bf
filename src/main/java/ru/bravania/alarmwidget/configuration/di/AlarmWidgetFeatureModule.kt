/*
 * Dagger module that supplies the feature's AlarmSyncProvider by building the Android
 * implementation from four domain interactors, each of which must be resolvable elsewhere in the
 * graph.
 */
package ru.bravania.alarmwidget.configuration.di

import dagger.Module
import dagger.Provides
import ru.bravania.alarmwidget.common.AlarmSyncProvider
import ru.bravania.alarmwidget.common.android.AlarmSyncProviderImpl
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

@Module
class AlarmWidgetFeatureModule {

    /**
     * Scoped to AlarmWidgetFeatureScope, so one component instance creates the provider once and
     * reuses it for every injection in that component; a newly built component gets its own
     * provider.
     */
    @Provides
    @AlarmWidgetFeatureScope
    fun provideAlarmSyncProvider(
        alarmWidgetInteractor: AlarmWidgetInteractor,
        appSettingsInteractor: AppSettingsInteractor,
        settingsInteractor: SettingsInteractor,
        xmlSettingsInteractor: XmlSettingsInteractor,
    ): AlarmSyncProvider =
        AlarmSyncProviderImpl(
            alarmWidgetInteractor,
            appSettingsInteractor,
            settingsInteractor,
            xmlSettingsInteractor,
        )
}
