/*
 * Dagger component for the app settings activity. It depends on AppComponent and includes
 * AppSettingsFeatureModule, and the navigator is passed in as an instance at build time. It
 * exposes the UI scheduler and the factory for the activity's view model. It also offers a builder
 * for each screen's subcomponent.
 */
package ru.bravania.app.feature.appsettings

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.appsettings.about.AboutViewComponent
import ru.bravania.app.feature.appsettings.cache.CacheDataViewComponent
import ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewComponent
import ru.bravania.app.feature.appsettings.main.AppSettingsViewComponent
import ru.bravania.app.feature.appsettings.sound.AppSoundViewComponent
import ru.bravania.app.feature.appsettings.sound.AppSoundsViewComponent
import ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewComponent
import ru.bravania.app.feature.appsettings.sound.NotificationSoundsViewComponent
import ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewComponent

/**
 * One per AppSettingsFeatureActivity; each screen builds its own view component from it.
 */
@AppSettingsFeatureScope
@Component(dependencies = [AppComponent::class], modules = [AppSettingsFeatureModule::class])
internal interface AppSettingsFeatureComponent {
    val uiScheduler: Scheduler
    val viewModelFactory: SettingsViewModelFactory
    val appSettingsViewComponent: AppSettingsViewComponent.Builder
    val aboutViewComponent: AboutViewComponent.Builder
    val cacheDataViewComponent: CacheDataViewComponent.Builder
    val widgetSettingsViewComponent: WidgetSettingsViewComponent.Builder
    val appSoundsViewComponent: AppSoundsViewComponent.Builder
    val notificationSoundsViewComponent: NotificationSoundsViewComponent.Builder
    val notificationSettingsViewComponent: NotificationSettingsViewComponent.Builder
    val appSoundViewComponent: AppSoundViewComponent.Builder
    val diagnosticsViewComponent: DiagnosticsViewComponent.Builder

    /**
     * build requires appComponent and navigator to have been called; a Dagger-generated builder
     * throws IllegalStateException when a required dependency or bound instance was not set.
     */
    @Component.Builder
    interface Builder {
        fun build(): AppSettingsFeatureComponent
        fun appComponent(appComponent: AppComponent): Builder
        @Deprecated("The module holds nothing")
        fun module(module: AppSettingsFeatureModule): Builder
        /**
         * The navigator given here is what gets injected wherever AppSettingsFeatureNavigator is
         * requested in this component and its subcomponents.
         */
        @BindsInstance
        fun navigator(navigator: AppSettingsFeatureNavigator): Builder
    }
}
