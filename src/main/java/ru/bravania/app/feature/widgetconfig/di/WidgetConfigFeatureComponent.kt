/*
 * Dagger component for the widget configuration feature. It takes its upstream bindings from
 * SdkComponent and provides the device-select view model factory plus builders for two child
 * subcomponents, which see the scheduler and appWidgetId bound here.
 */
package ru.bravania.app.feature.widgetconfig.di

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModelFactory
import ru.bravania.sdk.SdkComponent

@Component(dependencies = [SdkComponent::class])
@WidgetConfigFeatureScope
interface WidgetConfigFeatureComponent {

    fun getSelectDeviceViewModelFactory(): SelectDeviceViewModelFactory

    fun getWidgetCommandSelectComponent(): WidgetCommandSelectComponent.Builder

    fun getWidgetSettingsComponent(): WidgetSettingsComponent.Builder

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        /**
         * Binds an unqualified Int, so any Int injected in this graph, such as widgetId in
         * WidgetSettingsViewModelFactory, receives this widget id.
         */
        @BindsInstance
        fun appWidgetId(appWidgetId: Int): Builder

        fun sdkComponent(sdkComponent: SdkComponent): Builder

        fun build(): WidgetConfigFeatureComponent
    }
}
