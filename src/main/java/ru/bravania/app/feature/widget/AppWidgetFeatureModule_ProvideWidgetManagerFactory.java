/*
 * Adapts AppWidgetFeatureModule.provideWidgetManager to the provider interface. get reads the
 * context, app settings interactor and UI scheduler providers. It passes them, together with the
 * stored module instance, to the static provideWidgetManager, which invokes the module method and
 * rejects a null result. The module is held directly rather than through a provider, so every get
 * calls the same module object.
 */
package ru.bravania.app.feature.widget;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.widgetsync.domain.WidgetManager;

public final class AppWidgetFeatureModule_ProvideWidgetManagerFactory implements Factory<WidgetManager> {
  private final AppWidgetFeatureModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public AppWidgetFeatureModule_ProvideWidgetManagerFactory(AppWidgetFeatureModule module,
      Provider<Context> contextProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public WidgetManager get() {
    // Each call invokes the module method again. Caching, where it is wanted, comes from wrapping
    // this factory, as the DoubleCheck wrapper in DaggerAppWidgetFeatureComponent does.
    return provideWidgetManager(module, contextProvider.get(), appSettingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static AppWidgetFeatureModule_ProvideWidgetManagerFactory create(
      AppWidgetFeatureModule module, Provider<Context> contextProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AppWidgetFeatureModule_ProvideWidgetManagerFactory(module, contextProvider, appSettingsInteractorProvider, uiSchedulerProvider);
  }

  public static WidgetManager provideWidgetManager(AppWidgetFeatureModule instance, Context context,
      AppSettingsInteractor appSettingsInteractor, Scheduler uiScheduler) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get never hands back a null WidgetManager.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetManager(context, appSettingsInteractor, uiScheduler));
  }
}
