/*
 * Assembles the speech widget object graph from three inputs: an SdkComponent, an optional
 * SpeechWidgetModule and a UI Scheduler. The builder checks those inputs and passes them to the
 * constructor, which wires the providers once in initialize. The WidgetManager provider is wrapped
 * in DoubleCheck, so every getWidgetManager call returns one shared instance. getViewModelFactory
 * instead builds a new SpeechInfoViewModelFactory on each call, taking its interactors straight
 * from the SdkComponent.
 */
package ru.bravania.app.speechwidget;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.app.speechwidget.domain.WidgetManager;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.device.domain.DeviceInteractor;

public final class DaggerSpeechWidgetComponent implements SpeechWidgetComponent {
  private final DaggerSpeechWidgetComponent speechWidgetComponent = this;

  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<AppSettingsInteractor> getAppSettingsInteractorProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<WidgetManager> provideWidgetManager$speechwidget_mazdaGoogleReleaseProvider;

  private final SdkComponent sdkComponent;

  private final Scheduler scheduler;

  /**
   * The two fields are assigned before initialize because getViewModelFactory and getUiScheduler
   * read them directly instead of going through providers.
   */
  private DaggerSpeechWidgetComponent(SpeechWidgetModule speechWidgetModuleParam,
      SdkComponent sdkComponent, Scheduler scheduler) {
    this.sdkComponent = sdkComponent;
    this.scheduler = scheduler;
    initialize(speechWidgetModuleParam, sdkComponent, scheduler);

  }

  public static SpeechWidgetComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final SpeechWidgetModule speechWidgetModuleParam,
      final SdkComponent sdkComponent, final Scheduler scheduler) {
    // These providers hold only the SdkComponent and ask it for an interactor on each get, so
    // nothing is fetched from the SDK until the WidgetManager is first requested.
    this.getDeviceInteractorProvider = new DeviceInteractorProvider(sdkComponent);
    this.getAppSettingsInteractorProvider = new AppSettingsInteractorProvider(sdkComponent);
    // InstanceFactory adapts the scheduler, which is already known, to the Provider shape the
    // module factory expects; each get returns that same object.
    this.schedulerProvider = InstanceFactory.create(scheduler);
    // DoubleCheck memoizes the result: the first get runs the module factory and later gets return
    // the cached WidgetManager. All callers therefore share one widget state. Without the wrapper,
    // each call would build a new manager.
    this.provideWidgetManager$speechwidget_mazdaGoogleReleaseProvider = DoubleCheck.provider(SpeechWidgetModule_ProvideWidgetManager$speechwidget_mazdaGoogleReleaseFactory.create(speechWidgetModuleParam, getDeviceInteractorProvider, getAppSettingsInteractorProvider, schedulerProvider));
  }

  @Override
  public WidgetManager getWidgetManager() {
    return provideWidgetManager$speechwidget_mazdaGoogleReleaseProvider.get();
  }

  @Override
  public SpeechInfoViewModelFactory getViewModelFactory() {
    // This binding is not cached, so each call builds a fresh factory. checkNotNullFromComponent
    // throws if the SdkComponent returns null for either interactor.
    return new SpeechInfoViewModelFactory(Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(sdkComponent.getCmdInteractor()), scheduler);
  }

  @Override
  public Scheduler getUiScheduler() {
    return scheduler;
  }

  /**
   * sdkComponent and scheduler are required, while the module is optional and defaults to a new
   * SpeechWidgetModule. Each setter rejects null at once, so a bad value fails at the call site
   * rather than at build.
   */
  private static final class Builder implements SpeechWidgetComponent.Builder {
    private SdkComponent sdkComponent;

    private SpeechWidgetModule speechWidgetModule;

    private Scheduler scheduler;

    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public Builder module(SpeechWidgetModule module) {
      this.speechWidgetModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public SpeechWidgetComponent build() {
      // Throws IllegalStateException if sdkComponent was never set. The same check is applied to
      // scheduler two lines below.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      if (speechWidgetModule == null) {
        this.speechWidgetModule = new SpeechWidgetModule();
      }
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new DaggerSpeechWidgetComponent(speechWidgetModule, sdkComponent, scheduler);
    }
  }

  /**
   * Each get asks the SdkComponent again and does no caching of its own. A null from the SDK
   * raises an exception here, not later at the point of use.
   */
  private static final class DeviceInteractorProvider implements Provider<DeviceInteractor> {
    private final SdkComponent sdkComponent;

    DeviceInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public DeviceInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor());
    }
  }

  private static final class AppSettingsInteractorProvider implements Provider<AppSettingsInteractor> {
    private final SdkComponent sdkComponent;

    AppSettingsInteractorProvider(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public AppSettingsInteractor get() {
      return Preconditions.checkNotNullFromComponent(sdkComponent.getAppSettingsInteractor());
    }
  }
}
