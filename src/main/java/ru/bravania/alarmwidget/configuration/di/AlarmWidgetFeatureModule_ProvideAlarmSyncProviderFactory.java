/*
 * Produces the AlarmSyncProvider for the alarm widget feature by pulling one instance from each of
 * four interactor providers and passing them to the module's provideAlarmSyncProvider. Each get
 * call fetches fresh interactors and builds a new AlarmSyncProvider, so any caching is left to
 * whoever holds the factory. The static provideAlarmSyncProvider can also be called directly with
 * ready-made interactors, and it rejects a null result from the module.
 */
package ru.bravania.alarmwidget.configuration.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.alarmwidget.common.AlarmSyncProvider;
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.settings.domain.SettingsInteractor;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class AlarmWidgetFeatureModule_ProvideAlarmSyncProviderFactory implements Factory<AlarmSyncProvider> {
  /**
   * The module instance whose provideAlarmSyncProvider method actually builds the object; the
   * factory only gathers its inputs.
   */
  private final AlarmWidgetFeatureModule module;

  private final Provider<AlarmWidgetInteractor> alarmWidgetInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider;

  public AlarmWidgetFeatureModule_ProvideAlarmSyncProviderFactory(AlarmWidgetFeatureModule module,
      Provider<AlarmWidgetInteractor> alarmWidgetInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider) {
    this.module = module;
    this.alarmWidgetInteractorProvider = alarmWidgetInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.xmlSettingsInteractorProvider = xmlSettingsInteractorProvider;
  }

  @Override
  public AlarmSyncProvider get() {
    // The four providers are queried in argument order on every call, so a provider that builds a
    // new object each time hands a new interactor to every AlarmSyncProvider made here.
    return provideAlarmSyncProvider(module, alarmWidgetInteractorProvider.get(), appSettingsInteractorProvider.get(), settingsInteractorProvider.get(), xmlSettingsInteractorProvider.get());
  }

  public static AlarmWidgetFeatureModule_ProvideAlarmSyncProviderFactory create(
      AlarmWidgetFeatureModule module,
      Provider<AlarmWidgetInteractor> alarmWidgetInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider) {
    // Stores the providers without calling them, so no interactor is created until get runs.
    return new AlarmWidgetFeatureModule_ProvideAlarmSyncProviderFactory(module, alarmWidgetInteractorProvider, appSettingsInteractorProvider, settingsInteractorProvider, xmlSettingsInteractorProvider);
  }

  public static AlarmSyncProvider provideAlarmSyncProvider(AlarmWidgetFeatureModule module,
      AlarmWidgetInteractor alarmWidgetInteractor, AppSettingsInteractor appSettingsInteractor,
      SettingsInteractor settingsInteractor, XmlSettingsInteractor xmlSettingsInteractor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null AlarmSyncProvider.
    return Preconditions.checkNotNullFromProvides(module.provideAlarmSyncProvider(alarmWidgetInteractor, appSettingsInteractor, settingsInteractor, xmlSettingsInteractor));
  }
}
