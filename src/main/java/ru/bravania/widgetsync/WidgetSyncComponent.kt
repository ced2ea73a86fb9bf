/*
 * Dagger component that exposes the widget sync engine, the cache manager and the UI scheduler,
 * built from WidgetSyncModule plus the interactors supplied by SdkComponent. The builder must
 * receive both the SdkComponent and a Scheduler before build, and the scheduler is bound as an
 * instance so it can be injected wherever this graph needs a Scheduler.
 */
package ru.bravania.widgetsync

import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler
import ru.bravania.sdk.SdkComponent
import ru.bravania.widgetsync.domain.WidgetCacheManager
import ru.bravania.widgetsync.domain.WidgetSyncEngine

@WidgetSyncScope
@Component(
    modules = [WidgetSyncModule::class],
    dependencies = [SdkComponent::class])
internal interface WidgetSyncComponent {
    val syncEngine: WidgetSyncEngine

    val cacheManager: WidgetCacheManager

    val uiScheduler: Scheduler

    @Component.Builder
    interface Builder {
        fun build(): WidgetSyncComponent
        fun sdkComponent(sdkComponent: SdkComponent): Builder
        @BindsInstance
        fun scheduler(scheduler: Scheduler): Builder
    }
}
