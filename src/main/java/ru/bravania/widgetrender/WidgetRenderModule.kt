/*
 * Supplies the two scoped objects of the render graph. The cache manager is made from the SDK's
 * widget interactor and time provider. The renderer is made from the bound image loader and
 * scheduler, a locale-adjusted context and that same cache manager.
 */
package ru.bravania.widgetrender

import android.content.Context

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import ru.bravania.lib.std.locale.android.LocaleManager
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.widgetrender.data.WidgetRendererImpl
import ru.bravania.widgetrender.utils.ImageLoader
import ru.bravania.widgetsync.domain.WidgetCacheManager
import ru.bravania.widgetsync.domain.WidgetCacheManagerImpl
import ru.bravania.widgetsync.domain.WidgetRenderer

@Module
class WidgetRenderModule {

    /**
     * The renderer, and every DeviceWidgetView it creates, reads strings through the context that
     * LocaleManager.applyLocale returns, not the raw context bound in the builder.
     */
    @Provides
    @WidgetRenderScope
    @JvmName("provideWidgetRenderer\$widget_mazdaGoogleRelease")
    internal fun provideWidgetRenderer(
        imageLoader: ImageLoader,
        context: Context,
        widgetCacheManager: WidgetCacheManager,
        scheduler: Scheduler
    ): WidgetRenderer =
        WidgetRendererImpl(
            imageLoader = imageLoader,
            context = LocaleManager.applyLocale(context),
            cacheManager = widgetCacheManager,
            scheduler = scheduler
        )

    /**
     * Neither WidgetInteractor nor TimeProvider is bound in this module, so both must be exposed
     * by SdkComponent.
     */
    @Provides
    @WidgetRenderScope
    @JvmName("provideWidgetCacheManager\$widget_mazdaGoogleRelease")
    internal fun provideWidgetCacheManager(
        widgetInteractor: WidgetInteractor,
        timeProvider: TimeProvider
    ): WidgetCacheManager =
        WidgetCacheManagerImpl(widgetInteractor, timeProvider)
}
