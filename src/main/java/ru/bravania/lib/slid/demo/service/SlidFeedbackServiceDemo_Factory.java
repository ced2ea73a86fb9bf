/*
 * Builds SlidFeedbackServiceDemo objects for injection: get obtains a SlidDataHolder from the
 * stored provider and newInstance hands it to the feedback service constructor.
 */
package ru.bravania.lib.slid.demo.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bravania.lib.slid.demo.data.SlidDataHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidFeedbackServiceDemo_Factory implements Factory<SlidFeedbackServiceDemo> {
  private final Provider<SlidDataHolder> dataHolderProvider;

  public SlidFeedbackServiceDemo_Factory(Provider<SlidDataHolder> dataHolderProvider) {
    this.dataHolderProvider = dataHolderProvider;
  }

  @Override
  public SlidFeedbackServiceDemo get() {
    // Each call constructs a separate feedback service; the holder it receives is whatever the
    // provider returns at that moment.
    return newInstance(dataHolderProvider.get());
  }

  public static SlidFeedbackServiceDemo_Factory create(
      Provider<SlidDataHolder> dataHolderProvider) {
    return new SlidFeedbackServiceDemo_Factory(dataHolderProvider);
  }

  public static SlidFeedbackServiceDemo newInstance(SlidDataHolder dataHolder) {
    return new SlidFeedbackServiceDemo(dataHolder);
  }
}
