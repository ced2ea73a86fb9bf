/*
 * Supplies XmlGroupsViewModelFactory instances from five providers: device id, group name,
 * interactor, navigator and UI scheduler. create only stores the providers. Each call to get pulls
 * one value from each provider and passes them through newInstance to the constructor.
 */
package ru.bravania.app.feature.xmlsettings.groups;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class XmlGroupsViewModelFactory_Factory implements Factory<XmlGroupsViewModelFactory> {
  /**
   * Holds a boxed Long, but newInstance takes a primitive long. If this provider yields null,
   * unboxing throws NullPointerException.
   */
  private final Provider<Long> deviceIdProvider;

  /**
   * Group name fed to the view model factory; this provider is asked again on every get.
   */
  private final Provider<String> groupNameProvider;

  private final Provider<XmlSettingsInteractor> settingsInteractorProvider;

  private final Provider<XmlSettingsFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public XmlGroupsViewModelFactory_Factory(Provider<Long> deviceIdProvider,
      Provider<String> groupNameProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<XmlSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.groupNameProvider = groupNameProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public XmlGroupsViewModelFactory get() {
    // Fetches all five values afresh in parameter order, so every call builds a new factory.
    return newInstance(deviceIdProvider.get(), groupNameProvider.get(), settingsInteractorProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static XmlGroupsViewModelFactory_Factory create(Provider<Long> deviceIdProvider,
      Provider<String> groupNameProvider,
      Provider<XmlSettingsInteractor> settingsInteractorProvider,
      Provider<XmlSettingsFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Wraps the providers without resolving any of them.
    return new XmlGroupsViewModelFactory_Factory(deviceIdProvider, groupNameProvider, settingsInteractorProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static XmlGroupsViewModelFactory newInstance(long deviceId, String groupName,
      XmlSettingsInteractor settingsInteractor, XmlSettingsFeatureNavigator navigator,
      Scheduler uiScheduler) {
    // Passes the values straight to the constructor, with no checks of its own.
    return new XmlGroupsViewModelFactory(deviceId, groupName, settingsInteractor, navigator, uiScheduler);
  }
}
