/*
 * Feeds four provided values into the module's Retrofit method and guards against a null result.
 * Each get reads all four providers in a fixed order and then delegates to the static helper,
 * which can also be called directly with plain values. The factory caches nothing; the component
 * makes the result single by wrapping it in DoubleCheck.
 */
package ru.bravania.lib.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class MapsModule_ProvideRetrofit$mapsFactory implements Factory<Retrofit> {
  private final MapsModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<Boolean> loggingEnabledProvider;

  private final Provider<OkHttpClient> transportProvider;

  private final Provider<Scheduler> schedulerProvider;

  public MapsModule_ProvideRetrofit$mapsFactory(MapsModule module,
      Provider<String> baseUrlProvider, Provider<Boolean> loggingEnabledProvider,
      Provider<OkHttpClient> transportProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.loggingEnabledProvider = loggingEnabledProvider;
    this.transportProvider = transportProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Retrofit get() {
    // The Boolean from its provider is unboxed for the helper's boolean parameter, so a provider
    // that yields null would throw NullPointerException here; the component's instance provider
    // never yields null.
    return provideRetrofit$maps(module, baseUrlProvider.get(), loggingEnabledProvider.get(), transportProvider.get(), schedulerProvider.get());
  }

  public static MapsModule_ProvideRetrofit$mapsFactory create(MapsModule module,
      Provider<String> baseUrlProvider, Provider<Boolean> loggingEnabledProvider,
      Provider<OkHttpClient> transportProvider, Provider<Scheduler> schedulerProvider) {
    return new MapsModule_ProvideRetrofit$mapsFactory(module, baseUrlProvider, loggingEnabledProvider, transportProvider, schedulerProvider);
  }

  public static Retrofit provideRetrofit$maps(MapsModule instance, String baseUrl,
      boolean loggingEnabled, OkHttpClient transport, Scheduler scheduler) {
    // A null Retrofit from the module raises NullPointerException instead of flowing on into the
    // client factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$maps(baseUrl, loggingEnabled, transport, scheduler));
  }
}
