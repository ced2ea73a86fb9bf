/*
 * Supplies SlidDemoComponent objects by taking the Android Application and an SdkContext from
 * their providers and passing them to SdkModule.provideSlidDemoComponent. Neither provider is
 * touched until get() runs. No result is kept, so each call goes back to the module, and a null is
 * rejected with an exception.
 */
package ru.bravania.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.SlidDemoComponent;

public final class SdkModule_ProvideSlidDemoComponentFactory implements Factory<SlidDemoComponent> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideSlidDemoComponentFactory(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * The application is read before the context. If the application provider throws, the context
   * provider is never called.
   */
  @Override
  public SlidDemoComponent get() {
    return provideSlidDemoComponent(module, applicationProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideSlidDemoComponentFactory create(SdkModule module, Provider<Application> applicationProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideSlidDemoComponentFactory(module, applicationProvider, sdkContextProvider);
  }

  /**
   * Static form taking ready values. checkNotNullFromProvides throws NullPointerException on a
   * null module result.
   */
  public static SlidDemoComponent provideSlidDemoComponent(SdkModule instance, Application application, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlidDemoComponent(application, sdkContext));
  }
}
