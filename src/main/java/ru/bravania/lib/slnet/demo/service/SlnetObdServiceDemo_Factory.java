/*
 * Supplies SlnetObdServiceDemo instances to Dagger from a SlnetDataHolder provider that stays
 * unresolved until get runs.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetObdServiceDemo_Factory implements Factory<SlnetObdServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetObdServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetObdServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetObdServiceDemo_Factory create(Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetObdServiceDemo_Factory(dataHolderProvider);
  }

  /**
   * Constructs the service from an already obtained holder, which is the same step get performs
   * after resolving the provider.
   */
  public static SlnetObdServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetObdServiceDemo(dataHolder);
  }
}
