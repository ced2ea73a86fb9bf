/*
 * Dagger graph for the speech widget, built from an SdkComponent dependency and
 * SpeechWidgetModule; it exposes the view model factory, widget manager and UI scheduler.
 */
package ru.bravania.app.speechwidget

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.app.speechwidget.domain.WidgetManager
import ru.bravania.sdk.SdkComponent

@SpeechWidgetScope
@Component(
    dependencies = [SdkComponent::class],
    modules = [
        SpeechWidgetModule::class
    ]
)
interface SpeechWidgetComponent {

    val viewModelFactory: SpeechInfoViewModelFactory
    val widgetManager: WidgetManager

    val uiScheduler: Scheduler

    @Component.Builder
    interface Builder {

        fun build(): SpeechWidgetComponent

        fun sdkComponent(
            sdkComponent: SdkComponent
        ): Builder

        fun module(widgetSyncModule: SpeechWidgetModule): Builder

        /**
         * The Scheduler passed here becomes the graph's Scheduler binding, which the factory and
         * uiScheduler receive.
         */
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder
    }
}
