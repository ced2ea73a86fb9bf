/*
 * Builds SlidRestoreServiceDemo objects for injection: get asks the stored provider for a
 * SlidDataHolder, and newInstance passes it into the restore service constructor.
 */
package ru.bravania.lib.slid.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.data.SlidDataHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidRestoreServiceDemo_Factory implements Factory<SlidRestoreServiceDemo> {
  private final Provider<SlidDataHolder> dataHolderProvider;

  public SlidRestoreServiceDemo_Factory(Provider<SlidDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlidRestoreServiceDemo get() {
    // Every call constructs a distinct restore service; holder reuse across calls is up to the
    // provider.
    return newInstance(dataHolderProvider.get());
  }

  public static SlidRestoreServiceDemo_Factory create(Provider<SlidDataHolder> dataHolderProvider) {
    return new SlidRestoreServiceDemo_Factory(dataHolderProvider);
  }

  public static SlidRestoreServiceDemo newInstance(SlidDataHolder dataHolder) {
    return new SlidRestoreServiceDemo(dataHolder);
  }
}
