/*
 * Supplies XmlFormsViewModelFactory instances from five providers. create only stores the
 * providers. Each call to get pulls one value from every provider, in parameter order, and passes
 * them to newInstance, which calls the constructor directly. newInstance can also be called on its
 * own when the values are already at hand.
 */
package ru.bravania.app.feature.xmlsettings.forms;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class XmlFormsViewModelFactory_Factory implements Factory<XmlFormsViewModelFactory> {
  /**
   * Holds a boxed Long, but newInstance takes a primitive long. If this provider yields null,
   * unboxing throws NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  private final Provider<List<String>> formFilterIdsProvider;

  private final Provider<XmlSettingsInteractor> settingsInteractorProvider;

  private final Provider<XmlSettingsFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public XmlFormsViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<List<String>> formFilterIdsProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<XmlSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.formFilterIdsProvider = formFilterIdsProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public XmlFormsViewModelFactory get() {
    // The providers are queried again on every call, and newInstance always constructs a new
    // object, so each get returns a distinct factory.
    return newInstance(deviceIdProvider.get(), formFilterIdsProvider.get(), settingsInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static XmlFormsViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<List<String>> formFilterIdsProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<XmlSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Nothing is resolved here; the values are fetched only when get runs.
    return new XmlFormsViewModelFactory_Factory(deviceIdProvider, formFilterIdsProvider, settingsInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static XmlFormsViewModelFactory newInstance(long deviceId, List<String> formFilterIds,
      XmlSettingsInteractor settingsInteractor, XmlSettingsFeatureNavigator navigator,
      Scheduler uiScheduler) {
    return new XmlFormsViewModelFactory(deviceId, formFilterIds, settingsInteractor, navigator, uiScheduler);
  }
}
