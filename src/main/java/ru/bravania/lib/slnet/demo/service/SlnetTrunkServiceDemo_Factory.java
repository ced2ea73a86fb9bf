/*
 * Supplies SlnetTrunkServiceDemo instances to Dagger, storing a SlnetDataHolder provider that is
 * first read when get runs.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetTrunkServiceDemo_Factory implements Factory<SlnetTrunkServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetTrunkServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetTrunkServiceDemo get() {
    // The provider is asked again on every call and a new SlnetTrunkServiceDemo is returned each
    // time, with nothing cached here.
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetTrunkServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetTrunkServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetTrunkServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetTrunkServiceDemo(dataHolder);
  }
}
