/*
 * Creates a cache manager by passing a widget interactor and a time provider to the module's
 * provider method, then rejecting a null result. get pulls fresh values from both providers on
 * every call and keeps nothing. Reuse depends on whatever wraps this factory.
 */
package ru.bravania.widgetsync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.widget.domain.WidgetInteractor;
import ru.bravania.widgetsync.domain.WidgetCacheManager;

public final class WidgetSyncModule_ProvideWidgetCacheManager$widget_mazdaGoogleReleaseFactory implements Factory<WidgetCacheManager> {
  private final Provider<WidgetInteractor> widgetInteractorProvider;

  private final Provider<TimeProvider> timeProvider;

  private final WidgetSyncModule module;

  public WidgetSyncModule_ProvideWidgetCacheManager$widget_mazdaGoogleReleaseFactory(WidgetSyncModule module,
      Provider<WidgetInteractor> widgetInteractorProvider, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.widgetInteractorProvider = widgetInteractorProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public WidgetCacheManager get() {
    // Java evaluates the arguments left to right, so the widget interactor is fetched before the
    // time provider. If either throws, the module is never called.
    return provideWidgetCacheManager$widget_mazdaGoogleRelease(module, widgetInteractorProvider.get(), timeProvider.get());
  }

  public static WidgetSyncModule_ProvideWidgetCacheManager$widget_mazdaGoogleReleaseFactory create(WidgetSyncModule module,
      Provider<WidgetInteractor> widgetInteractorProvider, Provider<TimeProvider> timeProvider) {
    return new WidgetSyncModule_ProvideWidgetCacheManager$widget_mazdaGoogleReleaseFactory(module, widgetInteractorProvider, timeProvider);
  }

  public static WidgetCacheManager provideWidgetCacheManager$widget_mazdaGoogleRelease(WidgetSyncModule module,
      WidgetInteractor widgetInteractor, TimeProvider timeProvider) {
    // Throws NullPointerException if the module method returns null, so get never hands out a null
    // manager.
    return Preconditions.checkNotNullFromProvides(module.provideWidgetCacheManager$widget_mazdaGoogleRelease(widgetInteractor, timeProvider));
  }
}
