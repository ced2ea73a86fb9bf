/*
 * Supplies SlnetProductsServiceDemo instances to Dagger; its one SlnetDataHolder provider is held
 * and only read inside get.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetProductsServiceDemo_Factory implements Factory<SlnetProductsServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetProductsServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetProductsServiceDemo get() {
    // The provider is queried fresh on each call and the result is passed straight to newInstance,
    // giving a new service every time.
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetProductsServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetProductsServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetProductsServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetProductsServiceDemo(dataHolder);
  }
}
