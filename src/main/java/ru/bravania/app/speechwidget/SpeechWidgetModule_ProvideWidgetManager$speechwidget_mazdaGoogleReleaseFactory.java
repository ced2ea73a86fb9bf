/*
 * Adapts the module's WidgetManager method to a Factory. On each get it pulls the device
 * interactor, app settings interactor and UI scheduler from their providers and passes them, with
 * the module, to that method. The result is checked for null before it is returned. The component
 * wraps this factory in DoubleCheck, so in that graph the module method runs only once. create is
 * the wiring entry point, and the static method lets a caller invoke the module directly with
 * values.
 */
package ru.bravania.app.speechwidget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.speechwidget.domain.WidgetManager;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class SpeechWidgetModule_ProvideWidgetManager$speechwidget_mazdaGoogleReleaseFactory implements Factory<WidgetManager> {
  private final SpeechWidgetModule module;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<AppSettingsInteractor> appSettingsInteractorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public SpeechWidgetModule_ProvideWidgetManager$speechwidget_mazdaGoogleReleaseFactory(SpeechWidgetModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.appSettingsInteractorProvider = appSettingsInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public WidgetManager get() {
    // Each get asks all three providers afresh and keeps nothing.
    return provideWidgetManager$speechwidget_mazdaGoogleRelease(module, deviceInteractorProvider.get(), appSettingsInteractorProvider.get(), uiSchedulerProvider.get());
  }

  public static SpeechWidgetModule_ProvideWidgetManager$speechwidget_mazdaGoogleReleaseFactory create(SpeechWidgetModule module,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<AppSettingsInteractor> appSettingsInteractorProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SpeechWidgetModule_ProvideWidgetManager$speechwidget_mazdaGoogleReleaseFactory(module, deviceInteractorProvider, appSettingsInteractorProvider, uiSchedulerProvider);
  }

  public static WidgetManager provideWidgetManager$speechwidget_mazdaGoogleRelease(
      SpeechWidgetModule instance, DeviceInteractor deviceInteractor,
      AppSettingsInteractor appSettingsInteractor, Scheduler uiScheduler) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing
    // WidgetManager fails here rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetManager$speechwidget_mazdaGoogleRelease(deviceInteractor, appSettingsInteractor, uiScheduler));
  }
}
