/*
 * Supplies SlnetDeviceServiceDemo instances to Dagger; the stored SlnetDataHolder provider is read
 * only inside get, never at construction.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetDeviceServiceDemo_Factory implements Factory<SlnetDeviceServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetDeviceServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetDeviceServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetDeviceServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetDeviceServiceDemo_Factory(dataHolderProvider);
  }

  /**
   * Skips the provider entirely, so callers such as tests can hand in a holder directly and get
   * the same construction path that get uses.
   */
  public static SlnetDeviceServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetDeviceServiceDemo(dataHolder);
  }
}
