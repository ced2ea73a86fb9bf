/*
 * Declares the Dagger component for the alarm settings feature. It takes its dependencies from
 * `AppComponent` and receives the mapper, the navigator and the device id as bound instances
 * through its builder. It hands out builders for the screen's `AlarmSettingsViewComponent`.
 */
package ru.bravania.app.feature.alarmsettings.di

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.alarmsettings.mapper.AlarmMapper
import ru.bravania.app.feature.alarmsettings.navigator.AlarmSettingsFeatureNavigator
import ru.bravania.app.feature.alarmsettings.settings.AlarmSettingsViewComponent

@AlarmSettingsFeatureScope
@Component(
    dependencies = [
        AppComponent::class
    ]
)
internal interface AlarmSettingsFeatureComponent {
    fun getAlarmSettingsViewComponent(): AlarmSettingsViewComponent.Builder

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder

        @BindsInstance
        fun alarmMapper(alarmMapper: AlarmMapper): Builder

        @BindsInstance
        fun navigator(navigator: AlarmSettingsFeatureNavigator): Builder

        /**
         * A plain `Long` is bound here, so any `Long` injected in this scope gets this device id.
         */
        @BindsInstance
        fun deviceId(deviceId: Long): Builder

        fun build(): AlarmSettingsFeatureComponent
    }
}
