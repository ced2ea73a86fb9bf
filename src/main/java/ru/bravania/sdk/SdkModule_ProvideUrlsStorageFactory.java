/*
 * Supplies UrlsStorage objects by taking the Android Application from its provider and passing it
 * to SdkModule.provideUrlsStorage. Each get() repeats the lookup and the module call, since
 * nothing is cached. A null result raises an exception.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.featureconfig.domain.UrlsStorage;

public final class SdkModule_ProvideUrlsStorageFactory implements Factory<UrlsStorage> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SdkModule_ProvideUrlsStorageFactory(SdkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The application provider is queried on every call, not captured once at construction.
   */
  @Override
  public UrlsStorage get() {
    return provideUrlsStorage(module, applicationProvider.get());
  }

  public static SdkModule_ProvideUrlsStorageFactory create(SdkModule module, Provider<Application> applicationProvider) {
    return new SdkModule_ProvideUrlsStorageFactory(module, applicationProvider);
  }

  /**
   * Static form for a caller already holding the Application. A null from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static UrlsStorage provideUrlsStorage(SdkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideUrlsStorage(application));
  }
}
