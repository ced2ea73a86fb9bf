/*
 * Creates the command engine by handing a worker provider object and a scheduler to the module.
 * get resolves both providers and passes the resulting instances to the static provideCmdEngine.
 * provideCmdEngine calls the module and throws NullPointerException when the module returns null.
 * The static method can also be called directly with instances already in hand, which skips the
 * providers.
 */
package ru.bravania.sdk.xmlsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpEngine;
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpProvider;

public final class XmlSettingsModule_ProvideCmdEngineFactory implements Factory<XmlSettingsSlpEngine> {
  private final XmlSettingsModule module;

  private final Provider<XmlSettingsSlpProvider> workerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public XmlSettingsModule_ProvideCmdEngineFactory(XmlSettingsModule module,
      Provider<XmlSettingsSlpProvider> workerProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.workerProvider = workerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public XmlSettingsSlpEngine get() {
    // Both providers are resolved on every get, so an uncached factory calls the module once per
    // get, and it does so only after worker and scheduler resolve without error.
    return provideCmdEngine(module, workerProvider.get(), schedulerProvider.get());
  }

  public static XmlSettingsModule_ProvideCmdEngineFactory create(XmlSettingsModule module,
      Provider<XmlSettingsSlpProvider> workerProvider, Provider<Scheduler> schedulerProvider) {
    return new XmlSettingsModule_ProvideCmdEngineFactory(module, workerProvider, schedulerProvider);
  }

  public static XmlSettingsSlpEngine provideCmdEngine(XmlSettingsModule module,
      XmlSettingsSlpProvider worker, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(module.provideCmdEngine(worker, scheduler));
  }
}
