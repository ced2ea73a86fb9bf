/*
 * Supplies a WidgetInteractor to Dagger from four providers: Application, CacheStorageFactory,
 * TimeProvider and SdkContext. get() reads each provider once per call and forwards the values,
 * with the held SdkModule, to the static provideWidgetInteractor. That method calls
 * SdkModule.provideWidgetInteractor and throws NullPointerException if it returns null. No
 * instance is kept between calls.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;
import ru.bravania.sdk.cache.CacheStorageFactory;
import ru.bravania.sdk.widget.domain.WidgetInteractor;

public final class SdkModule_ProvideWidgetInteractorFactory implements Factory<WidgetInteractor> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CacheStorageFactory> cacheStorageFactoryProvider;

  /**
   * A Provider<TimeProvider>; its get() yields the TimeProvider the module receives.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideWidgetInteractorFactory(SdkModule module, Provider<Application> applicationProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheStorageFactoryProvider = cacheStorageFactoryProvider;
    this.timeProvider = timeProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public WidgetInteractor get() {
    // Providers are queried left to right on every call; one that throws stops the rest, and the
    // module is not called.
    return provideWidgetInteractor(module, applicationProvider.get(), cacheStorageFactoryProvider.get(), timeProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideWidgetInteractorFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<CacheStorageFactory> cacheStorageFactoryProvider, Provider<TimeProvider> timeProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideWidgetInteractorFactory(module, applicationProvider, cacheStorageFactoryProvider, timeProvider, sdkContextProvider);
  }

  public static WidgetInteractor provideWidgetInteractor(SdkModule instance, Application application, CacheStorageFactory cacheStorageFactory, TimeProvider timeProvider, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetInteractor(application, cacheStorageFactory, timeProvider, sdkContext));
  }
}
