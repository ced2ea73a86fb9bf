/*
 * Supplies SlnetEventServiceDemo instances to Dagger by keeping a SlnetDataHolder provider and
 * resolving it lazily in get.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetEventServiceDemo_Factory implements Factory<SlnetEventServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetEventServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetEventServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; nothing is resolved or built until get is
   * invoked on the returned factory.
   */
  public static SlnetEventServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetEventServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetEventServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetEventServiceDemo(dataHolder);
  }
}
