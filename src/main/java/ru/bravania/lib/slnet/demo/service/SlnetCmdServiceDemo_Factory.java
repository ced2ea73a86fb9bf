/*
 * Supplies SlnetCmdServiceDemo instances to Dagger from a single SlnetDataHolder provider, which
 * is kept unresolved until get is called.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetCmdServiceDemo_Factory implements Factory<SlnetCmdServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetCmdServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetCmdServiceDemo get() {
    // Each call asks the provider again and constructs a new service; whether the holder itself is
    // shared between services depends on how that provider is bound.
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetCmdServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetCmdServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetCmdServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetCmdServiceDemo(dataHolder);
  }
}
