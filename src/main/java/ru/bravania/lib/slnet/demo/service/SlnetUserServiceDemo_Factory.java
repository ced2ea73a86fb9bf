/*
 * Supplies SlnetUserServiceDemo instances to Dagger; the SlnetDataHolder provider held by the
 * factory is resolved only inside get.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetUserServiceDemo_Factory implements Factory<SlnetUserServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetUserServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetUserServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  /**
   * Only wraps the provider in a new factory; the holder is not fetched and no service exists
   * until get is invoked.
   */
  public static SlnetUserServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetUserServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetUserServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetUserServiceDemo(dataHolder);
  }
}
