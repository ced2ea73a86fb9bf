/*
 * Supplies SlidComponent objects by pulling a SlidDemoComponent, an OkHttpClient transport, an
 * AuthenticationStorage and an SdkContext from their providers and handing all four to
 * SdkModule.provideSlidComponent. The constructor only records the providers. Each get() resolves
 * them afresh and calls the module again, since no result is stored. A null from the module is
 * turned into an exception.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.bravania.lib.slid.SlidComponent;
import ru.bravania.lib.slid.auth.AuthenticationStorage;
import ru.bravania.lib.slid.demo.SlidDemoComponent;

public final class SdkModule_ProvideSlidComponentFactory implements Factory<SlidComponent> {
  private final SdkModule module;

  private final Provider<SlidDemoComponent> slidDemoProvider;

  private final Provider<OkHttpClient> transportProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideSlidComponentFactory(SdkModule module, Provider<SlidDemoComponent> slidDemoProvider, Provider<OkHttpClient> transportProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slidDemoProvider = slidDemoProvider;
    this.transportProvider = transportProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * The demo component is fetched on every call, before the transport, whatever the module then
   * does with it. The order is slidDemo, transport, authentication storage, context, and a throw
   * from any one of them skips the rest.
   */
  @Override
  public SlidComponent get() {
    return provideSlidComponent(module, slidDemoProvider.get(), transportProvider.get(), authenticationStorageProvider.get(), sdkContextProvider.get());
  }

  public static SdkModule_ProvideSlidComponentFactory create(SdkModule module, Provider<SlidDemoComponent> slidDemoProvider, Provider<OkHttpClient> transportProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideSlidComponentFactory(module, slidDemoProvider, transportProvider, authenticationStorageProvider, sdkContextProvider);
  }

  /**
   * The parameter order here must match SdkModule.provideSlidComponent exactly. A null return
   * triggers NullPointerException from checkNotNullFromProvides.
   */
  public static SlidComponent provideSlidComponent(SdkModule instance, SlidDemoComponent slidDemo, OkHttpClient transport, AuthenticationStorage authenticationStorage, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlidComponent(slidDemo, transport, authenticationStorage, sdkContext));
  }
}
