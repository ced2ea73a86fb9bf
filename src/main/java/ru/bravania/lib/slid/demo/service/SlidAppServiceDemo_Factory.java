/*
 * Builds SlidAppServiceDemo objects for injection: get fetches a SlidDataHolder from the stored
 * provider, and newInstance passes it to the service constructor.
 */
package ru.bravania.lib.slid.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.data.SlidDataHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidAppServiceDemo_Factory implements Factory<SlidAppServiceDemo> {
  private final Provider<SlidDataHolder> dataHolderProvider;

  public SlidAppServiceDemo_Factory(Provider<SlidDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlidAppServiceDemo get() {
    // A fresh service is constructed on every call; two services share one holder only if the
    // holder provider returns the same object.
    return newInstance(dataHolderProvider.get());
  }

  public static SlidAppServiceDemo_Factory create(Provider<SlidDataHolder> dataHolderProvider) {
    return new SlidAppServiceDemo_Factory(dataHolderProvider);
  }

  public static SlidAppServiceDemo newInstance(SlidDataHolder dataHolder) {
    return new SlidAppServiceDemo(dataHolder);
  }
}
