/*
 * Supplies SlnetComponent objects by collecting seven inputs from their providers and passing them
 * to SdkModule.provideSlnetComponent. The inputs are a SlnetDemoComponent, a CleanableCookieJar, a
 * UserIdStorage, a CredentialsProvider, an OkHttpClient transport, a ConnectionGateway and an
 * SdkContext. The constructor stores the providers unresolved, and get() queries all seven in
 * order on every call. No result is cached, so each get() produces a new module call. A null from
 * the module is turned into an exception.
 */
package ru.bravania.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.bravania.lib.slnet.SlnetComponent;
import ru.bravania.lib.slnet.auth.CleanableCookieJar;
import ru.bravania.lib.slnet.auth.CredentialsProvider;
import ru.bravania.lib.slnet.auth.UserIdStorage;
import ru.bravania.lib.slnet.demo.SlnetDemoComponent;
import ru.bravania.sdk.connection.domain.ConnectionGateway;

public final class SdkModule_ProvideSlnetComponentFactory implements Factory<SlnetComponent> {
  private final SdkModule module;

  private final Provider<SlnetDemoComponent> slnetDemoProvider;

  private final Provider<CleanableCookieJar> cookieJarProvider;

  private final Provider<UserIdStorage> userIdStorageProvider;

  private final Provider<CredentialsProvider> credentialsProvider;

  /**
   * Typed as Provider<OkHttpClient>. Whether this yields the same client as other factories that
   * take a transport depends on how the provider is bound, not on this class.
   */
  private final Provider<OkHttpClient> transportProvider;

  /**
   * Holds a ConnectionGateway provider, and its value is passed to the module in the
   * transportListener position.
   */
  private final Provider<ConnectionGateway> transportListenerProvider;

  private final Provider<SdkContext> sdkContextProvider;

  public SdkModule_ProvideSlnetComponentFactory(SdkModule module, Provider<SlnetDemoComponent> slnetDemoProvider, Provider<CleanableCookieJar> cookieJarProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<CredentialsProvider> credentialsProvider, Provider<OkHttpClient> transportProvider, Provider<ConnectionGateway> transportListenerProvider, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.slnetDemoProvider = slnetDemoProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.credentialsProvider = credentialsProvider;
    this.transportProvider = transportProvider;
    this.transportListenerProvider = transportListenerProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  /**
   * Seven lookups run left to right: demo component, cookie jar, user id storage, credentials,
   * transport, connection gateway, context. Any provider that throws stops the ones after it, and
   * the module is then not called. Every provider is queried on each call, including the demo
   * component.
   */
  @Override
  public SlnetComponent get() {
    return provideSlnetComponent(module, slnetDemoProvider.get(), cookieJarProvider.get(), userIdStorageProvider.get(), credentialsProvider.get(), transportProvider.get(), transportListenerProvider.get(), sdkContextProvider.get());
  }

  /**
   * Same argument list and order as the constructor, so swapping two providers of matching type
   * here would silently misroute them.
   */
  public static SdkModule_ProvideSlnetComponentFactory create(SdkModule module, Provider<SlnetDemoComponent> slnetDemoProvider, Provider<CleanableCookieJar> cookieJarProvider, Provider<UserIdStorage> userIdStorageProvider, Provider<CredentialsProvider> credentialsProvider, Provider<OkHttpClient> transportProvider, Provider<ConnectionGateway> transportListenerProvider, Provider<SdkContext> sdkContextProvider) {
    return new SdkModule_ProvideSlnetComponentFactory(module, slnetDemoProvider, cookieJarProvider, userIdStorageProvider, credentialsProvider, transportProvider, transportListenerProvider, sdkContextProvider);
  }

  /**
   * Static entry for callers with resolved values. The parameter order mirrors
   * SdkModule.provideSlnetComponent, and checkNotNullFromProvides throws NullPointerException if
   * the module returns null.
   */
  public static SlnetComponent provideSlnetComponent(SdkModule instance, SlnetDemoComponent slnetDemo, CleanableCookieJar cookieJar, UserIdStorage userIdStorage, CredentialsProvider credentialsProvider, OkHttpClient transport, ConnectionGateway transportListener, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlnetComponent(slnetDemo, cookieJar, userIdStorage, credentialsProvider, transport, transportListener, sdkContext));
  }
}
