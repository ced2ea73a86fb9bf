/*
 * Dagger module that builds one manager and one sync provider per sync component.
 */
package ru.bravania.alarmwidget.main.sync.di

import android.content.Context

import dagger.Module
import dagger.Provides

import ru.bravania.alarmwidget.common.AlarmSyncProvider
import ru.bravania.alarmwidget.common.android.AlarmSyncProviderImpl
import ru.bravania.alarmwidget.main.sync.AlarmWidgetManager
import ru.bravania.alarmwidget.main.sync.AlarmWidgetManagerImpl
import ru.bravania.sdk.SdkComponent

@Module
class AlarmWidgetSyncModule {

    /**
     * Takes the Context bound in the component builder as is, with no locale applied.
     */
    @Provides
    @AlarmWidgetSyncScope
    fun provideAlarmWidgetManager(
        context: Context
    ): AlarmWidgetManager = AlarmWidgetManagerImpl(context)

    /**
     * SdkComponent can be injected here because it is a component dependency; four of its
     * interactors are passed to the provider in constructor order.
     */
    @Provides
    @AlarmWidgetSyncScope
    fun provideAlarmSyncProvider(sdkComponent: SdkComponent): AlarmSyncProvider = AlarmSyncProviderImpl(
        sdkComponent.alarmWidgetInteractor,
        sdkComponent.appSettingsInteractor,
        sdkComponent.settingsInteractor,
        sdkComponent.xmlSettingsInteractor
    )
}
