/*
 * Supplies SlnetSharingServiceDemo instances to Dagger from a stored SlnetDataHolder provider that
 * is resolved only inside get.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetSharingServiceDemo_Factory implements Factory<SlnetSharingServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetSharingServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetSharingServiceDemo get() {
    // Every call fetches from the provider again and builds a separate SlnetSharingServiceDemo;
    // this factory keeps no cached instance.
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetSharingServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetSharingServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetSharingServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetSharingServiceDemo(dataHolder);
  }
}
