/*
 * Supplies SlnetDemoComponent objects by fetching the Android Application, a UserIdStorage, an
 * SdkContext and a TimeProvider from their providers and passing them to
 * SdkModule.provideSlnetDemoComponent. The providers are resolved only when get() is called. No
 * result is retained, so every call invokes the module again. A null from the module raises an
 * exception.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.demo.SlnetDemoComponent;
import ru.bravania.lib.time.TimeProvider;

public final class SdkModule_ProvideSlnetDemoComponentFactory implements Factory<SlnetDemoComponent> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<TimeProvider> timeProvider;

  public SdkModule_ProvideSlnetDemoComponentFactory(SdkModule module, Provider<Application> applicationProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<SdkContext> sdkContextProvider, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * Lookup order is application, user id storage, context, then time, with the context ahead of
   * time to match the module's parameter list. A failure in one provider prevents the later
   * lookups.
   */
  @Override
  public SlnetDemoComponent get() {
    return provideSlnetDemoComponent(module, applicationProvider.get(), userIdStorageProvider.get(), sdkContextProvider.get(), timeProvider.get());
  }

  /**
   * Only wraps the four providers, in constructor order. Nothing is resolved at this point.
   */
  public static SdkModule_ProvideSlnetDemoComponentFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<SdkContext> sdkContextProvider, Provider<TimeProvider> timeProvider) {
    return new SdkModule_ProvideSlnetDemoComponentFactory(module, applicationProvider, userIdStorageProvider, sdkContextProvider, timeProvider);
  }

  /**
   * Static path for ready values. checkNotNullFromProvides throws NullPointerException when the
   * module returns null.
   */
  public static SlnetDemoComponent provideSlnetDemoComponent(SdkModule instance, Application application, UserIdStorage userIdStorage, SdkContext sdkContext, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlnetDemoComponent(application, userIdStorage, sdkContext, timeProvider));
  }
}
