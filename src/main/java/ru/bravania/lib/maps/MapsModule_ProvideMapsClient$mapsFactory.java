/*
 * Adapts the module's client method to Dagger's Provider interface. get pulls a Retrofit instance
 * from its provider and passes it to the module, and the static helper rejects a null result. No
 * caching happens here; the component wraps this factory in DoubleCheck.
 */
package ru.bravania.lib.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class MapsModule_ProvideMapsClient$mapsFactory implements Factory<MapsClient> {
  private final MapsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MapsModule_ProvideMapsClient$mapsFactory(MapsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MapsClient get() {
    // Reads retrofitProvider and calls the module on every call; any single-instance behaviour
    // comes from whatever wraps this factory.
    return provideMapsClient$maps(module, retrofitProvider.get());
  }

  public static MapsModule_ProvideMapsClient$mapsFactory create(MapsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MapsModule_ProvideMapsClient$mapsFactory(module, retrofitProvider);
  }

  public static MapsClient provideMapsClient$maps(MapsModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null client.
    return Preconditions.checkNotNullFromProvides(instance.provideMapsClient$maps(retrofit));
  }
}
