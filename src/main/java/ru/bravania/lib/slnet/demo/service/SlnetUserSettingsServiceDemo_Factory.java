/*
 * Supplies SlnetUserSettingsServiceDemo instances to Dagger from a single SlnetDataHolder provider
 * that stays unresolved until get is called.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetUserSettingsServiceDemo_Factory implements Factory<SlnetUserSettingsServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetUserSettingsServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetUserSettingsServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetUserSettingsServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetUserSettingsServiceDemo_Factory(dataHolderProvider);
  }

  /**
   * Constructs the service from a holder passed in directly, the same step get performs once it
   * has resolved the provider.
   */
  public static SlnetUserSettingsServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetUserSettingsServiceDemo(dataHolder);
  }
}
