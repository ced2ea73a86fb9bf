/*
 * Dagger component scoped to EmergencyWidgetScope, which takes SDK bindings from SdkComponent and
 * widget bindings from EmergencyWidgetModule. Its builder needs the module, the SDK component and
 * three bound instances: a context, a map of command-name overrides and a scheduler. The graph
 * then exposes command storage, the command manager, the view-model factory, app settings and that
 * scheduler.
 */
package ru.bravania.app.feature.emergencywidget

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import java.util.HashMap
import ru.bravania.app.feature.emergencywidget.domain.CommandManager
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage
import ru.bravania.sdk.SdkComponent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor

@EmergencyWidgetScope
@Component(
    dependencies = [SdkComponent::class],
    modules = [EmergencyWidgetModule::class]
)
interface EmergencyWidgetComponent {
    val storage: CommandStorage
    val manager: CommandManager
    val viewModelFactory: EmergencyViewModelFactory
    val appSettingsInteractor: AppSettingsInteractor

    val uiScheduler: Scheduler

    @Component.Builder
    interface Builder {
        fun build(): EmergencyWidgetComponent

        fun module(widgetSyncModule: EmergencyWidgetModule): Builder

        fun sdkComponent(sdkComponent: SdkComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder

        /**
         * Bound by the exact type HashMap<String, String>, which is what provideCommandManager
         * asks for.
         */
        @BindsInstance
        fun overrideNames(commandNames: HashMap<String, String>): Builder

        /**
         * This is the only Scheduler binding, so the view model factory, the view model and
         * CommandManagerImpl all get this instance.
         */
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder
    }
}
