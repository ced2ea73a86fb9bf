/*
 * Builds CommandViewModelFactory instances for Dagger from six dependencies: device, command and
 * XML-settings interactors, the demo manager, the device feature navigator and a UI Scheduler.
 * Providers are stored at construction and resolved only inside get(), which forwards the results
 * to newInstance. The static create() and newInstance() give the same two steps without an
 * existing instance.
 */
package ru.bravania.app.feature.device.commands;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.demo.DemoManager;
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator;
import ru.bravania.sdk.cmd.domain.CmdInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor;

public final class CommandViewModelFactory_Factory implements Factory<CommandViewModelFactory> {
  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<DeviceFeatureNavigator> navigatorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Only stores the providers, so constructing this factory creates none of the dependencies.
   */
  public CommandViewModelFactory_Factory(Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider,
      Provider<DemoManager> demoManagerProvider, Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.xmlSettingsInteractorProvider = xmlSettingsInteractorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CommandViewModelFactory get() {
    // Each call resolves all six providers and builds a new CommandViewModelFactory. Whether the
    // dependencies are shared across calls is up to the providers.
    return newInstance(deviceInteractorProvider.get(), cmdInteractorProvider.get(), xmlSettingsInteractorProvider.get(), demoManagerProvider.get(), navigatorProvider.get(), uiSchedulerProvider.get());
  }

  public static CommandViewModelFactory_Factory create(
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<XmlSettingsInteractor> xmlSettingsInteractorProvider,
      Provider<DemoManager> demoManagerProvider, Provider<DeviceFeatureNavigator> navigatorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new CommandViewModelFactory_Factory(deviceInteractorProvider, cmdInteractorProvider, xmlSettingsInteractorProvider, demoManagerProvider, navigatorProvider, uiSchedulerProvider);
  }

  public static CommandViewModelFactory newInstance(DeviceInteractor deviceInteractor,
      CmdInteractor cmdInteractor, XmlSettingsInteractor xmlSettingsInteractor,
      DemoManager demoManager, DeviceFeatureNavigator navigator, Scheduler uiScheduler) {
    // Passes the arguments through in the order the CommandViewModelFactory constructor declares
    // them.
    return new CommandViewModelFactory(deviceInteractor, cmdInteractor, xmlSettingsInteractor, demoManager, navigator, uiScheduler);
  }
}
