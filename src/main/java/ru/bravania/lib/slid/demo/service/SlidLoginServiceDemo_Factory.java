/*
 * Builds SlidLoginServiceDemo objects for injection: get reads a SlidDataHolder from the stored
 * provider, and newInstance passes it to the login service constructor.
 */
package ru.bravania.lib.slid.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.data.SlidDataHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidLoginServiceDemo_Factory implements Factory<SlidLoginServiceDemo> {
  private final Provider<SlidDataHolder> dataHolderProvider;

  public SlidLoginServiceDemo_Factory(Provider<SlidDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlidLoginServiceDemo get() {
    // Every call yields a new login service; sharing of the holder depends only on the provider.
    return newInstance(dataHolderProvider.get());
  }

  public static SlidLoginServiceDemo_Factory create(Provider<SlidDataHolder> dataHolderProvider) {
    return new SlidLoginServiceDemo_Factory(dataHolderProvider);
  }

  public static SlidLoginServiceDemo newInstance(SlidDataHolder dataHolder) {
    return new SlidLoginServiceDemo(dataHolder);
  }
}
