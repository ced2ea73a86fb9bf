/*
 * Supplies XmlSettingsViewModelFactory objects to Dagger. It keeps four providers and, on each
 * get(), pulls one value from each and passes them to newInstance, which calls the constructor.
 * create builds the factory from the providers. newInstance can also be called directly with ready
 * values.
 */
package ru.bravania.app.feature.xmlsettings;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class XmlSettingsViewModelFactory_Factory implements Factory<XmlSettingsViewModelFactory> {
  /**
   * The Long from this provider is unboxed into newInstance's long parameter, so a null value
   * would throw NullPointerException during get().
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<XmlSettingsInteractor> settingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public XmlSettingsViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public XmlSettingsViewModelFactory get() {
    // The argument order must follow newInstance: device id, device interactor, settings
    // interactor, UI scheduler. Each provider is queried once per call, so whether values are
    // shared between calls depends on the providers.
    return newInstance(deviceIdProvider.get(), deviceInteractorProvider.get(), settingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static XmlSettingsViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new XmlSettingsViewModelFactory_Factory(deviceIdProvider, deviceInteractorProvider, settingsInteractorProvider, uiSchedulerProvider);
  }

  public static XmlSettingsViewModelFactory newInstance(long deviceId,
      DeviceInteractor deviceInteractor, XmlSettingsInteractor settingsInteractor,
      Scheduler uiScheduler) {
    return new XmlSettingsViewModelFactory(deviceId, deviceInteractor, settingsInteractor, uiScheduler);
  }
}
