/*
 * Dagger component for widget sync, scoped by AlarmWidgetSyncScope and built from the SdkComponent
 * and a bound Context. It exposes the manager and sync provider made in AlarmWidgetSyncModule,
 * alongside the alarm widget, auth and device interactors that come from the SdkComponent.
 */
package ru.bravania.alarmwidget.main.sync.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import ru.bravania.alarmwidget.common.AlarmSyncProvider
import ru.bravania.alarmwidget.main.sync.AlarmWidgetManager
import ru.bravania.sdk.SdkComponent
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.device.domain.DeviceInteractor

/**
 * Компонент синхронизации.
 * Зависит от глобального [SdkComponent].
 */
@AlarmWidgetSyncScope
@Component(
    modules = [AlarmWidgetSyncModule::class],
    dependencies = [SdkComponent::class]
)
interface AlarmWidgetSyncComponent {

    val alarmWidgetInteractor: AlarmWidgetInteractor

    val alarmWidgetManager: AlarmWidgetManager

    val alarmSyncProvider: AlarmSyncProvider

    val authInteractor: AuthInteractor

    val deviceInteractor: DeviceInteractor

    @Component.Builder
    interface Builder {
        fun build(): AlarmWidgetSyncComponent

        /**
         * Required before build(); besides supplying the interactors, this instance is itself
         * injected into the module's provider method.
         */
        fun sdkComponent(sdkComponent: SdkComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder
    }
}
