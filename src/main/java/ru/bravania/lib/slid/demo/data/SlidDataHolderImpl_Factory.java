/*
 * Builds SlidDataHolderImpl objects for injection: get pulls a Gson and a SlidDataReader from the
 * two stored providers and hands them to newInstance, which calls the holder's constructor.
 */
package ru.bravania.lib.slid.demo.data;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidDataHolderImpl_Factory implements Factory<SlidDataHolderImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SlidDataReader> readerProvider;

  public SlidDataHolderImpl_Factory(Provider<Gson> gsonProvider,
      Provider<SlidDataReader> readerProvider) {
    this.gsonProvider = gsonProvider;
    this.readerProvider = readerProvider;
  }

  @Override
  public SlidDataHolderImpl get() {
    // Both providers are asked again on every call and a new holder is constructed each time, so
    // any sharing of one holder has to come from whatever wraps this factory.
    return newInstance(gsonProvider.get(), readerProvider.get());
  }

  public static SlidDataHolderImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<SlidDataReader> readerProvider) {
    return new SlidDataHolderImpl_Factory(gsonProvider, readerProvider);
  }

  public static SlidDataHolderImpl newInstance(Gson gson, SlidDataReader reader) {
    return new SlidDataHolderImpl(gson, reader);
  }
}
