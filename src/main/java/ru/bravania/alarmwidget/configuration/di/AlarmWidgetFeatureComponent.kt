/*
 * Dagger graph for the alarm widget configuration feature: the builder takes the app component
 * plus a widget device id, device name and navigator, and the built component exposes a view-model
 * factory.
 */
package ru.bravania.alarmwidget.configuration.di

import dagger.BindsInstance
import dagger.Component
import ru.bravania.alarmwidget.configuration.AlarmWidgetFeatureViewModelFactory
import ru.bravania.alarmwidget.configuration.navigator.AlarmWidgetFeatureNavigator
import ru.bravania.app.AppComponent

@[AlarmWidgetFeatureScope Component(
    dependencies = [AppComponent::class],
    modules = [AlarmWidgetFeatureModule::class]
)]
interface AlarmWidgetFeatureComponent {

    val viewModelFactory: AlarmWidgetFeatureViewModelFactory

    @Component.Builder
    interface Builder {

        /**
         * Dagger's generated build fails with IllegalStateException if any setter below was not
         * called, since none is nullable.
         */
        fun build(): AlarmWidgetFeatureComponent

        /**
         * As a component dependency rather than a bound instance, the app component contributes
         * only what it exposes through provision methods.
         */
        fun appComponent(appComponent: AppComponent): Builder

        @BindsInstance
        fun widgetDeviceId(deviceId: Long): Builder

        @BindsInstance
        fun widgetDeviceName(deviceName: String): Builder

        @BindsInstance
        fun navigator(navigator: AlarmWidgetFeatureNavigator): Builder
    }
}
