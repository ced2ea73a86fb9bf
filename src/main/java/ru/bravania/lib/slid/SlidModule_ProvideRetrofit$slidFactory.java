/*
 * Dagger factory for the SLID Retrofit. It holds one provider per dependency, and each get() pulls
 * the endpoint, Gson, transport wrapper and scheduler from them and calls the module. Nothing here
 * caches the result, so each call builds a new Retrofit.
 */
package ru.bravania.lib.slid;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class SlidModule_ProvideRetrofit$slidFactory implements Factory<Retrofit> {
  private final SlidModule module;

  private final Provider<String> endpointProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SlidModule.TransportWrapper> transportProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SlidModule_ProvideRetrofit$slidFactory(SlidModule module,
      Provider<String> endpointProvider, Provider<Gson> gsonProvider,
      Provider<SlidModule.TransportWrapper> transportProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
    this.transportProvider = transportProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are resolved on every call, in the module method's parameter order, before the
    // module is called.
    return provideRetrofit$slid(module, endpointProvider.get(), gsonProvider.get(), transportProvider.get(), schedulerProvider.get());
  }

  public static SlidModule_ProvideRetrofit$slidFactory create(SlidModule module,
      Provider<String> endpointProvider, Provider<Gson> gsonProvider,
      Provider<SlidModule.TransportWrapper> transportProvider,
      Provider<Scheduler> schedulerProvider) {
    // Same as the constructor; the static form lets the component create the factory.
    return new SlidModule_ProvideRetrofit$slidFactory(module, endpointProvider, gsonProvider, transportProvider, schedulerProvider);
  }

  public static Retrofit provideRetrofit$slid(SlidModule instance, String endpoint, Gson gson,
      SlidModule.TransportWrapper transport, Scheduler scheduler) {
    // A null from the module throws NullPointerException, so callers never receive a null
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$slid(endpoint, gson, transport, scheduler));
  }
}
