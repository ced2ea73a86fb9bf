/*
 * Builds a SmartSliderViewModelFactory on demand from four injected providers: a device id, the
 * field's FieldInfo, the settings interactor and a UI Scheduler. The constructor and create() only
 * store the providers and fetch nothing. Each get() pulls one value from every provider and passes
 * them through newInstance, which always calls the constructor, so every get() yields a new
 * factory object.
 */
package ru.bravania.app.feature.xmlsettings.smartslider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.xmlsettings.groups.FieldInfo;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class SmartSliderViewModelFactory_Factory implements Factory<SmartSliderViewModelFactory> {
  /**
   * Source of a boxed Long that get() unboxes with longValue(), so a null from this provider fails
   * with NullPointerException before any factory is built.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<FieldInfo> fieldInfoProvider;

  private final Provider<XmlSettingsInteractor> settingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SmartSliderViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<FieldInfo> fieldInfoProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.fieldInfoProvider = fieldInfoProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SmartSliderViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are queried in field order; a
    // device id of Long 42 reaches the factory as the primitive 42L.
    return newInstance(deviceIdProvider.get().longValue(), fieldInfoProvider.get(), settingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static SmartSliderViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider, Provider<FieldInfo> fieldInfoProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SmartSliderViewModelFactory_Factory(deviceIdProvider, fieldInfoProvider, settingsInteractorProvider, uiSchedulerProvider);
  }

  public static SmartSliderViewModelFactory newInstance(long deviceId, FieldInfo fieldInfo,
      XmlSettingsInteractor settingsInteractor, Scheduler uiScheduler) {
    return new SmartSliderViewModelFactory(deviceId, fieldInfo, settingsInteractor, uiScheduler);
  }
}
