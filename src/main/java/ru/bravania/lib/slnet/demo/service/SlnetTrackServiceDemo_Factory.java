/*
 * Supplies SlnetTrackServiceDemo instances to Dagger; its SlnetDataHolder provider is kept and
 * only asked for a holder in get.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetTrackServiceDemo_Factory implements Factory<SlnetTrackServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetTrackServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetTrackServiceDemo get() {
    // Each call resolves the provider anew and constructs a new service, so this factory itself
    // never shares a SlnetTrackServiceDemo between callers.
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetTrackServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetTrackServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetTrackServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetTrackServiceDemo(dataHolder);
  }
}
