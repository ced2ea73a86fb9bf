/*
 * Wires the emergency widget's dependencies. A builder collects an SDK component, an optional
 * module, a context, a name-overrides map and a scheduler, and checks the required ones. It then
 * constructs the component, whose constructor builds every provider once in initialize. Command
 * storage and command manager are wrapped in DoubleCheck, so each component instance creates at
 * most one of each and shares it across getManager, getStorage and getViewModelFactory.
 * Interactors are read from the SDK component each time they are requested rather than cached, and
 * each value read from it is checked for null.
 */
package ru.bravania.app.feature.emergencywidget;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Provider;

import ru.bravania.app.feature.emergencywidget.domain.CommandManager;
import ru.bravania.app.feature.emergencywidget.domain.CommandStorage;
import ru.bravania.sdk.SdkComponent;
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor;
import ru.bravania.sdk.cmd.domain.CmdInteractor;

public final class DaggerEmergencyWidgetComponent implements EmergencyWidgetComponent {
  private final SdkComponent sdkComponent;

  private final Scheduler scheduler;

  private final DaggerEmergencyWidgetComponent emergencyWidgetComponent = this;

  private Provider<Context> contextProvider;

  private Provider<CommandStorage> provideCommandStorage$emergencywidget_mazdaGoogleReleaseProvider;

  private Provider<CmdInteractor> getCmdInteractorProvider;

  private Provider<HashMap<String, String>> overrideNamesProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CommandManager> provideCommandManager$emergencywidget_mazdaGoogleReleaseProvider;

  /**
   * The SDK component and scheduler are kept as fields because getAppSettingsInteractor,
   * getViewModelFactory and getUiScheduler use them directly rather than through providers.
   */
  private DaggerEmergencyWidgetComponent(EmergencyWidgetModule emergencyWidgetModuleParam,
      SdkComponent sdkComponentParam, Context contextParam,
      HashMap<String, String> overrideNamesParam, Scheduler schedulerParam) {
    this.sdkComponent = sdkComponentParam;
    this.scheduler = schedulerParam;
    initialize(emergencyWidgetModuleParam, sdkComponentParam, contextParam, overrideNamesParam, schedulerParam);

  }

  /**
   * Entry point for callers; the returned builder must receive the SDK component, context,
   * overrides map and scheduler before build, while the module may be omitted.
   */
  public static EmergencyWidgetComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final EmergencyWidgetModule emergencyWidgetModuleParam,
      final SdkComponent sdkComponentParam, final Context contextParam,
      final HashMap<String, String> overrideNamesParam, final Scheduler schedulerParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // contextProvider must already be assigned here because the factory captures the provider
    // object when it is created; assigning it later would leave the storage factory holding null.
    // DoubleCheck defers creation to the first get and then returns that same storage every time.
    this.provideCommandStorage$emergencywidget_mazdaGoogleReleaseProvider = DoubleCheck.provider(EmergencyWidgetModule_ProvideCommandStorage$emergencywidget_mazdaGoogleReleaseFactory.create(emergencyWidgetModuleParam, contextProvider));
    // Adapter that asks the SDK component for the command interactor only when the manager is
    // first built; because the manager is cached, that lookup happens once per component.
    this.getCmdInteractorProvider = new ru_bravania_sdk_SdkComponent_getCmdInteractor(sdkComponentParam);
    this.overrideNamesProvider = InstanceFactory.create(overrideNamesParam);
    this.schedulerProvider = InstanceFactory.create(schedulerParam);
    // Depends on the three providers assigned just above, so this line has to stay after them for
    // the same capture-at-creation reason as the storage provider.
    this.provideCommandManager$emergencywidget_mazdaGoogleReleaseProvider = DoubleCheck.provider(EmergencyWidgetModule_ProvideCommandManager$emergencywidget_mazdaGoogleReleaseFactory.create(emergencyWidgetModuleParam, getCmdInteractorProvider, overrideNamesProvider, schedulerProvider));

  }

  @Override
  public AppSettingsInteractor getAppSettingsInteractor() {
    // checkNotNullFromComponent throws a NullPointerException if the SDK component returns null,
    // so callers never receive a null interactor.
    return Preconditions.checkNotNullFromComponent(sdkComponent.getAppSettingsInteractor());
  }

  @Override
  public EmergencyViewModelFactory getViewModelFactory() {
    // Each call returns a new view-model factory, but the storage and manager inside it are the
    // cached per-component instances. The device and auth interactors are fetched from the SDK
    // component on every call, and the scheduler is the exact instance given to the builder.
    return new EmergencyViewModelFactory(Preconditions.checkNotNullFromComponent(sdkComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(sdkComponent.getAuthInteractor()), provideCommandStorage$emergencywidget_mazdaGoogleReleaseProvider.get(), provideCommandManager$emergencywidget_mazdaGoogleReleaseProvider.get(), scheduler);
  }

  @Override
  public CommandManager getManager() {
    return provideCommandManager$emergencywidget_mazdaGoogleReleaseProvider.get();
  }

  @Override
  public CommandStorage getStorage() {
    return provideCommandStorage$emergencywidget_mazdaGoogleReleaseProvider.get();
  }

  @Override
  public Scheduler getUiScheduler() {
    // Returns the scheduler passed to the builder unchanged; no provider is involved.
    return scheduler;
  }

  /**
   * Every setter rejects null at once through checkNotNull, so a missing value shows up as an
   * exception at the call that passed it rather than later.
   */
  private static final class Builder implements EmergencyWidgetComponent.Builder {
    private SdkComponent sdkComponent;

    private EmergencyWidgetModule emergencyWidgetModule;

    private Context context;

    private HashMap<String, String> overrideNames;

    private Scheduler scheduler;

    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public Builder module(EmergencyWidgetModule module) {
      this.emergencyWidgetModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder overrideNames(HashMap<String, String> overrideNames) {
      this.overrideNames = Preconditions.checkNotNull(overrideNames);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public EmergencyWidgetComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when a required
      // value was never set.
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      // The module is the only optional input. Without one, a default EmergencyWidgetModule is
      // created, so callers only supply a module to replace its provision methods.
      if (emergencyWidgetModule == null) {
        this.emergencyWidgetModule = new EmergencyWidgetModule();
      }
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(overrideNames, HashMap.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new DaggerEmergencyWidgetComponent(emergencyWidgetModule, sdkComponent, context, overrideNames, scheduler);
    }
  }

  /**
   * Bridges a single SDK component method to the Provider interface so it can be handed to module
   * factories that only accept providers.
   */
  private static final class ru_bravania_sdk_SdkComponent_getCmdInteractor implements Provider<CmdInteractor> {
    private final SdkComponent sdkComponent;

    ru_bravania_sdk_SdkComponent_getCmdInteractor(SdkComponent sdkComponent) {
      this.sdkComponent = sdkComponent;
    }

    @Override
    public CmdInteractor get() {
      // The SDK is called on every get. A null result becomes a NullPointerException instead of
      // flowing into the command manager.
      return Preconditions.checkNotNullFromComponent(sdkComponent.getCmdInteractor());
    }
  }
}
