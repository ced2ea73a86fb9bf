/*
 * Supplies SlnetTrackSupportServiceDemo instances to Dagger from one SlnetDataHolder provider,
 * resolved lazily whenever get is called.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetTrackSupportServiceDemo_Factory implements Factory<SlnetTrackSupportServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetTrackSupportServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetTrackSupportServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetTrackSupportServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetTrackSupportServiceDemo_Factory(dataHolderProvider);
  }

  /**
   * Builds the service from a holder the caller already has, skipping the provider; get reaches
   * the same constructor after resolving it.
   */
  public static SlnetTrackSupportServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetTrackSupportServiceDemo(dataHolder);
  }
}
