/*
 * Builds the widget render object graph with Dagger. The builder takes a context, a scheduler and
 * an image loader as bound instances, plus the SDK component as a dependency. The built graph
 * hands out the renderer, the cache manager and the bound scheduler as the UI scheduler.
 */
package ru.bravania.widgetrender

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.reactivex.Scheduler

import ru.bravania.sdk.SdkComponent
import ru.bravania.widgetrender.utils.ImageLoader
import ru.bravania.widgetsync.domain.WidgetCacheManager
import ru.bravania.widgetsync.domain.WidgetRenderer

/**
 * Objects in this scope live as long as one component instance. The receiver and the worker each
 * build their own component, so they do not share a renderer or a cache manager.
 */
@WidgetRenderScope
@Component(
    modules = [
        WidgetRenderModule::class
    ],
    dependencies = [
        SdkComponent::class
    ]
)
interface WidgetRenderComponent {

    @Component.Builder
    interface Builder {

        fun build(): WidgetRenderComponent

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder

        @BindsInstance
        fun imageLoader(imageLoader: ImageLoader): Builder

        /**
         * This is a component dependency, not a bound instance: the graph sees only what
         * SdkComponent exposes, and the module's interactor and time provider come from there.
         */
        fun sdkComponent(sdkComponent: SdkComponent): Builder
    }

    fun getRenderer(): WidgetRenderer
    fun getCacheManager(): WidgetCacheManager
    fun getUiScheduler(): Scheduler
}
