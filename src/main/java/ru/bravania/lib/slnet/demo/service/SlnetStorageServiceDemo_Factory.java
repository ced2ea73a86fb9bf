/*
 * Supplies SlnetStorageServiceDemo instances to Dagger, holding a SlnetDataHolder provider until
 * get needs a value from it.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetStorageServiceDemo_Factory implements Factory<SlnetStorageServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetStorageServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetStorageServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  /**
   * Static entry point that stores the provider without resolving it, so building the factory has
   * no effect on the holder.
   */
  public static SlnetStorageServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetStorageServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetStorageServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetStorageServiceDemo(dataHolder);
  }
}
