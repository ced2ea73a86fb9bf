/*
 * Dagger component for the widget feature that exposes a Scheduler and a scoped WidgetManager.
 * Before build(), the builder takes the scheduler and context as bound instances and SdkComponent
 * as a dependency.
 */
package ru.bravania.app.feature.widget

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.SdkComponent
import ru.bravania.widgetsync.domain.WidgetManager

@AppWidgetFeatureScope
@Component(modules = [AppWidgetFeatureModule::class], dependencies = [SdkComponent::class])
interface AppWidgetFeatureComponent {

    val scheduler: Scheduler
    val widgetManager: WidgetManager

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        @BindsInstance
        fun context(context: Context): Builder

        fun sdkComponent(sdkComponent: SdkComponent): Builder

        fun build(): AppWidgetFeatureComponent
    }

}
