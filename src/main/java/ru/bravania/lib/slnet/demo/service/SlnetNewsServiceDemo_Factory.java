/*
 * Supplies SlnetNewsServiceDemo instances to Dagger, resolving its single SlnetDataHolder provider
 * only when get is called.
 */
package ru.bravania.lib.slnet.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slnet.demo.data.SlnetDataHolder;

public final class SlnetNewsServiceDemo_Factory implements Factory<SlnetNewsServiceDemo> {
  private final Provider<SlnetDataHolder> dataHolderProvider;

  public SlnetNewsServiceDemo_Factory(Provider<SlnetDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlnetNewsServiceDemo get() {
    // A new SlnetNewsServiceDemo is built on every call, so callers that need one shared instance
    // must rely on scoping around this factory.
    return newInstance(dataHolderProvider.get());
  }

  public static SlnetNewsServiceDemo_Factory create(
      Provider<SlnetDataHolder> dataHolderProvider) {
    return new SlnetNewsServiceDemo_Factory(dataHolderProvider);
  }

  public static SlnetNewsServiceDemo newInstance(SlnetDataHolder dataHolder) {
    return new SlnetNewsServiceDemo(dataHolder);
  }
}
