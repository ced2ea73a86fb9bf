/*
 * Supplies SlnetScoringServiceDemo instances to Dagger, keeping a SlnetDataHolder provider that is
 * resolved lazily in get.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetScoringServiceDemo_Factory implements Factory<SlnetScoringServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetScoringServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetScoringServiceDemo get() {
    return newInstance(dataHolderProvider.get());
  }

  /**
   * Only wraps the given provider in a new factory; no holder is fetched and no service is created
   * at this point.
   */
  public static SlnetScoringServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetScoringServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetScoringServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetScoringServiceDemo(dataHolder);
  }
}
