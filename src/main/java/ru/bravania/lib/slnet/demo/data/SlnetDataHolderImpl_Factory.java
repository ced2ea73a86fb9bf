/*
 * Builds a SlnetDataHolderImpl from a Gson, a SlnetDataReader and a TimeProvider, each fetched
 * from its own provider only when get() runs.
 */
package ru.bravania.lib.slnet.demo.data;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.time.TimeProvider;

public final class SlnetDataHolderImpl_Factory implements Factory<SlnetDataHolderImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SlnetDataReader> readerProvider;

  private final Provider<TimeProvider> timeProvider;

  public SlnetDataHolderImpl_Factory(Provider<Gson> gsonProvider,
      Provider<SlnetDataReader> readerProvider, Provider<TimeProvider> timeProvider) {
    this.gsonProvider = gsonProvider;
    this.readerProvider = readerProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SlnetDataHolderImpl get() {
    // Java evaluates arguments left to right, so Gson is obtained first, then the reader, then the
    // time source. An exception from one stops the later lookups, and each successful call creates
    // a new holder.
    return newInstance(gsonProvider.get(), readerProvider.get(), timeProvider.get());
  }

  public static SlnetDataHolderImpl_Factory create(Provider<Gson> gsonProvider,
      Provider<SlnetDataReader> readerProvider, Provider<TimeProvider> timeProvider) {
    return new SlnetDataHolderImpl_Factory(gsonProvider, readerProvider, timeProvider);
  }

  public static SlnetDataHolderImpl newInstance(Gson gson, SlnetDataReader reader,
      TimeProvider timeProvider) {
    return new SlnetDataHolderImpl(gson, reader, timeProvider);
  }
}
