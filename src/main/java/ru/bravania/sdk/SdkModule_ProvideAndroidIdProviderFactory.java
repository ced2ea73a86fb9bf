/*
 * Obtains an AndroidIdProvider by reading the Application from its provider and passing it to
 * SdkModule.provideAndroidIdProvider. Neither the factory nor get() keeps the result, so each call
 * goes back to the module.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.sdk.android.unique.AndroidIdProvider;

public final class SdkModule_ProvideAndroidIdProviderFactory implements Factory<AndroidIdProvider> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  public SdkModule_ProvideAndroidIdProviderFactory(SdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AndroidIdProvider get() {
    // The Application is read on every call, not captured when the factory is created.
    return provideAndroidIdProvider(module, applicationProvider.get());
  }

  public static SdkModule_ProvideAndroidIdProviderFactory create(SdkModule module,
      Provider<Application> applicationProvider) {
    return new SdkModule_ProvideAndroidIdProviderFactory(module, applicationProvider);
  }

  public static AndroidIdProvider provideAndroidIdProvider(SdkModule instance,
      Application application) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidIdProvider(application));
  }
}
