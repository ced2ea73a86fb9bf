/*
 * Builds the widget render object graph from four required inputs: a context, a scheduler, an
 * image loader and the sdk component. The builder checks each input, then the component creates
 * its two memoizing providers. The renderer provider pulls the cache manager from the other
 * provider, so both share one cache manager. The scheduler is kept as given and handed back as the
 * UI scheduler.
 */
package ru.bravania.widgetrender;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.widget.domain.WidgetInteractor;
import ru.bravania.widgetrender.utils.ImageLoader;
import ru.bravania.widgetsync.domain.WidgetCacheManager;
import ru.bravania.widgetsync.domain.WidgetRenderer;

/**
 * Wires the widget render graph. The renderer and the cache manager are each built once per
 * component instance; the widget interactor and the time provider come from SdkComponent.
 */
public final class DaggerWidgetRenderComponent implements WidgetRenderComponent {
  private final Scheduler scheduler;

  private final Provider<WidgetCacheManager> cacheManagerProvider;

  private final Provider<WidgetRenderer> rendererProvider;

  private DaggerWidgetRenderComponent(final WidgetRenderModule module, final Context context,
      final Scheduler scheduler, final ImageLoader imageLoader, final SdkComponent sdkComponent) {
    this.scheduler = scheduler;
    // DoubleCheck makes the first get() build the cache manager and every later get() return that
    // same instance; a null from the sdk component's getters or from the module method makes the
    // build throw.
    this.cacheManagerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideWidgetCacheManager$widget_mazdaGoogleRelease(
            Preconditions.<WidgetInteractor>checkNotNullFromComponent(sdkComponent.getWidgetInteractor()),
            Preconditions.<TimeProvider>checkNotNullFromComponent(sdkComponent.getTimeProvider()))));
    // Requesting the renderer first also creates the cache manager, through its provider, instead
    // of building a second one.
    this.rendererProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        module.provideWidgetRenderer$widget_mazdaGoogleRelease(imageLoader, context,
            cacheManagerProvider.get(), scheduler)));
  }

  public static WidgetRenderComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public WidgetRenderer getRenderer() {
    return rendererProvider.get();
  }

  @Override
  public WidgetCacheManager getCacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public Scheduler getUiScheduler() {
    return scheduler;
  }

  private static final class Builder implements WidgetRenderComponent.Builder {
    private Context context;

    private Scheduler scheduler;

    private ImageLoader imageLoader;

    private SdkComponent sdkComponent;

    @Override
    public Builder context(Context context) {
      // Each setter rejects null at once, so a null input fails here rather than at build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public Builder imageLoader(ImageLoader imageLoader) {
      this.imageLoader = Preconditions.checkNotNull(imageLoader);
      return this;
    }

    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public WidgetRenderComponent build() {
      // Throws if any setter was never called; all four inputs are required.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      Preconditions.checkBuilderRequirement(imageLoader, ImageLoader.class);
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      // A fresh module per component, so no provided object is shared between components.
      return new DaggerWidgetRenderComponent(new WidgetRenderModule(), context, scheduler,
          imageLoader, sdkComponent);
    }
  }
}
