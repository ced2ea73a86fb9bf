/*
 * Builds SlidContactServiceDemo objects for injection: get takes a SlidDataHolder from the stored
 * provider, and newInstance passes it to the service's constructor.
 */
package ru.bravania.lib.slid.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.data.SlidDataHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidContactServiceDemo_Factory implements Factory<SlidContactServiceDemo> {
  private final Provider<SlidDataHolder> dataHolderProvider;

  public SlidContactServiceDemo_Factory(Provider<SlidDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlidContactServiceDemo get() {
    // The holder is requested anew and a new contact service is constructed each call; whether
    // holders are shared is decided by the provider.
    return newInstance(dataHolderProvider.get());
  }

  public static SlidContactServiceDemo_Factory create(Provider<SlidDataHolder> dataHolderProvider) {
    return new SlidContactServiceDemo_Factory(dataHolderProvider);
  }

  public static SlidContactServiceDemo newInstance(SlidDataHolder dataHolder) {
    return new SlidContactServiceDemo(dataHolder);
  }
}
