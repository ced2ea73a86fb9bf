/*
 * Creates TimePickerViewModelFactory objects from four providers supplying the device id,
 * FieldInfo, XmlSettingsInteractor and a UI Scheduler. Nothing is resolved when the class is built
 * through its constructor or create(). Each get() reads every provider once and forwards the
 * values to newInstance, which always calls the constructor, so two get() calls give two separate
 * factories.
 */
package ru.bravania.app.feature.xmlsettings.timepicker;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.xmlsettings.groups.FieldInfo;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class TimePickerViewModelFactory_Factory implements Factory<TimePickerViewModelFactory> {
  /**
   * Yields a boxed Long that get() unboxes with longValue(); a null here ends in
   * NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<FieldInfo> fieldInfoProvider;

  private final Provider<XmlSettingsInteractor> settingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TimePickerViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<FieldInfo> fieldInfoProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.fieldInfoProvider = fieldInfoProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TimePickerViewModelFactory get() {
    return newInstance(deviceIdProvider.get().longValue(), fieldInfoProvider.get(), settingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static TimePickerViewModelFactory_Factory create(
      Provider<Long> deviceIdProvider, Provider<FieldInfo> fieldInfoProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TimePickerViewModelFactory_Factory(deviceIdProvider, fieldInfoProvider, settingsInteractorProvider, uiSchedulerProvider);
  }

  public static TimePickerViewModelFactory newInstance(long deviceId, FieldInfo fieldInfo,
      XmlSettingsInteractor settingsInteractor, Scheduler uiScheduler) {
    // Static path for callers that already hold plain values, with no provider involved; for
    // deviceId 7 it returns a factory built with 7L and the given collaborators.
    return new TimePickerViewModelFactory(deviceId, fieldInfo, settingsInteractor, uiScheduler);
  }
}
