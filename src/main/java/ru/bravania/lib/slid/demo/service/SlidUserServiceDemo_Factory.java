/*
 * Builds SlidUserServiceDemo objects for injection: get fetches a SlidDataHolder from the stored
 * provider, and newInstance passes it to the user service constructor.
 */
package ru.bravania.lib.slid.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.data.SlidDataHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidUserServiceDemo_Factory implements Factory<SlidUserServiceDemo> {
  private final Provider<SlidDataHolder> dataHolderProvider;

  public SlidUserServiceDemo_Factory(Provider<SlidDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlidUserServiceDemo get() {
    // A new user service is constructed per call; whether the holder is shared is decided by the
    // provider.
    return newInstance(dataHolderProvider.get());
  }

  public static SlidUserServiceDemo_Factory create(Provider<SlidDataHolder> dataHolderProvider) {
    return new SlidUserServiceDemo_Factory(dataHolderProvider);
  }

  public static SlidUserServiceDemo newInstance(SlidDataHolder dataHolder) {
    return new SlidUserServiceDemo(dataHolder);
  }
}
