/*
 * Combines seven provided inputs into a client through the module's provideClient method. get
 * reads every provider in a fixed order: Retrofit, service provider, transport wrapper, emitter,
 * manager, app id and password. It hands the values to the static helper, which calls the module
 * and throws NullPointerException on a null client. The factory itself keeps no result; the
 * component wraps it in DoubleCheck to get a single client.
 */
package ru.bravania.lib.slid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.bravania.lib.slid.auth.SlidAuthenticationEmitter;
import ru.bravania.lib.slid.auth.SlidAuthenticationManager;
import ru.bravania.lib.slid.internal.SlidServiceProvider;

@SuppressWarnings("all")
public final class SlidModule_ProvideClientFactory implements Factory<SlidClient> {
  private final SlidModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Yields the SlidServiceProvider that is handed to the module.
   */
  private final Provider<SlidServiceProvider> providerProvider;

  private final Provider<SlidModule.TransportWrapper> transportProvider;

  private final Provider<SlidAuthenticationEmitter> emitterProvider;

  private final Provider<SlidAuthenticationManager> managerProvider;

  /**
   * Holds a boxed Long; get unboxes it for the helper's long parameter, so a provider that yields
   * null would throw NullPointerException at that point.
   */
  private final Provider<Long> appIdProvider;

  private final Provider<String> appPasswordProvider;

  public SlidModule_ProvideClientFactory(SlidModule module, Provider<Retrofit> retrofitProvider,
      Provider<SlidServiceProvider> providerProvider,
      Provider<SlidModule.TransportWrapper> transportProvider,
      Provider<SlidAuthenticationEmitter> emitterProvider,
      Provider<SlidAuthenticationManager> managerProvider, Provider<Long> appIdProvider,
      Provider<String> appPasswordProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.providerProvider = providerProvider;
    this.transportProvider = transportProvider;
    this.emitterProvider = emitterProvider;
    this.managerProvider = managerProvider;
    this.appIdProvider = appIdProvider;
    this.appPasswordProvider = appPasswordProvider;
  }

  @Override
  public SlidClient get() {
    // Every provider is read on each call; any caching of the inputs comes from the providers
    // themselves.
    return provideClient(module, retrofitProvider.get(), providerProvider.get(), transportProvider.get(), emitterProvider.get(), managerProvider.get(), appIdProvider.get(), appPasswordProvider.get());
  }

  public static SlidModule_ProvideClientFactory create(SlidModule module,
      Provider<Retrofit> retrofitProvider, Provider<SlidServiceProvider> providerProvider,
      Provider<SlidModule.TransportWrapper> transportProvider,
      Provider<SlidAuthenticationEmitter> emitterProvider,
      Provider<SlidAuthenticationManager> managerProvider, Provider<Long> appIdProvider,
      Provider<String> appPasswordProvider) {
    return new SlidModule_ProvideClientFactory(module, retrofitProvider, providerProvider, transportProvider, emitterProvider, managerProvider, appIdProvider, appPasswordProvider);
  }

  public static SlidClient provideClient(SlidModule instance, Retrofit retrofit,
      SlidServiceProvider provider, SlidModule.TransportWrapper transport,
      SlidAuthenticationEmitter emitter, SlidAuthenticationManager manager, long appId,
      String appPassword) {
    // Only the returned client is checked for null; the arguments go to the module as they were
    // received.
    return Preconditions.checkNotNullFromProvides(instance.provideClient(retrofit, provider, transport, emitter, manager, appId, appPassword));
  }
}
