/*
 * Supplies MultiSelectViewModelFactory instances from four providers: device id, field info,
 * interactor and UI scheduler. Unlike the forms and groups factories, it takes no navigator. Each
 * call to get pulls one value from every provider and passes them through newInstance to the
 * constructor.
 */
package ru.bravania.app.feature.xmlsettings.multiselect;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.xmlsettings.groups.FieldInfo;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class MultiSelectViewModelFactory_Factory implements Factory<MultiSelectViewModelFactory> {
  /**
   * Holds a boxed Long, but newInstance takes a primitive long. If this provider yields null,
   * unboxing throws NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<FieldInfo> fieldInfoProvider;

  private final Provider<XmlSettingsInteractor> settingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MultiSelectViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<FieldInfo> fieldInfoProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.fieldInfoProvider = fieldInfoProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MultiSelectViewModelFactory get() {
    // Every provider is queried again on each call, and a new factory object is always
    // constructed.
    return newInstance(deviceIdProvider.get(), fieldInfoProvider.get(), settingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static MultiSelectViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<FieldInfo> fieldInfoProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Only stores the providers; nothing is fetched until get.
    return new MultiSelectViewModelFactory_Factory(deviceIdProvider, fieldInfoProvider, settingsInteractorProvider, uiSchedulerProvider);
  }

  public static MultiSelectViewModelFactory newInstance(long deviceId, FieldInfo fieldInfo,
      XmlSettingsInteractor settingsInteractor, Scheduler uiScheduler) {
    return new MultiSelectViewModelFactory(deviceId, fieldInfo, settingsInteractor, uiScheduler);
  }
}
