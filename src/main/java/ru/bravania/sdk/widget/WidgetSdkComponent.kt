/*
 * Dagger component that exposes the widget interactor. Its builder takes the four widget
 * repositories and a Scheduler, and each of the five must be set before build(). The component is
 * unscoped, so every read of widgetInteractor yields a new interactor built by the module.
 */
package ru.bravania.sdk.widget

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.widget.domain.WidgetIdRepository
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.widget.domain.WidgetRepository
import ru.bravania.sdk.widget.domain.WidgetSettingsRepository
import ru.bravania.sdk.widget.domain.WidgetUpdateRepository

@Component(modules = [WidgetSdkModule::class])
interface WidgetSdkComponent {

    val widgetInteractor: WidgetInteractor

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun repository(repository: WidgetRepository): Builder

        @BindsInstance
        fun widgetIdRepository(widgetIdRepository: WidgetIdRepository): Builder

        @BindsInstance
        fun widgetSettingsRepository(widgetSettingsRepository: WidgetSettingsRepository): Builder

        @BindsInstance
        fun widgetUpdateRepository(widgetUpdateRepository: WidgetUpdateRepository): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        fun build(): WidgetSdkComponent
    }
}
