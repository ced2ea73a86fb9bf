/*
 * Supplies UserIdStorage objects by fetching the Android Application and an SdkContext from their
 * providers and passing both to SdkModule.provideUserIdStorage. Lookups happen inside get(), and
 * no result is kept, so each call reaches the module again. A null from the module is rejected
 * with an exception rather than returned.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;

public final class SdkModule_ProvideUserIdStorageFactory implements Factory<UserIdStorage> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideUserIdStorageFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * The application is read before the context. A throw from the application provider skips the
   * context lookup and the module call.
   */
  @Override
  public UserIdStorage get() {
    return provideUserIdStorage(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideUserIdStorageFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideUserIdStorageFactory(module, applicationProvider, sdkContextProvider);
  }

  /**
   * Static path for ready values. checkNotNullFromProvides throws NullPointerException when the
   * module yields null.
   */
  public static UserIdStorage provideUserIdStorage(SdkModule instance, Application application, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserIdStorage(application, sdkContext));
  }
}
