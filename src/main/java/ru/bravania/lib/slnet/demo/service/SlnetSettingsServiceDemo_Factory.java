/*
 * Supplies SlnetSettingsServiceDemo instances to Dagger; the SlnetDataHolder provider it stores is
 * not touched until get is called.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetSettingsServiceDemo_Factory implements Factory<SlnetSettingsServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetSettingsServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetSettingsServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetSettingsServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetSettingsServiceDemo_Factory(dataHolderProvider);
  }

  /**
   * Bypasses the provider so a holder can be passed in directly, following the same construction
   * that get uses after resolving.
   */
  public static SlnetSettingsServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetSettingsServiceDemo(dataHolder);
  }
}
