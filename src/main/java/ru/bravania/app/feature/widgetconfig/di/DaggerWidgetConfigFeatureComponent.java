/*
 * Wires the widget-configuration feature from three values: an SdkComponent, an app widget id and
 * a Scheduler, all set through Builder and checked there before the component exists. The root
 * component hands out a SelectDeviceViewModelFactory directly and two child builders. Those
 * builders collect their own inputs (a navigator and config mode, or a device id) and produce
 * child components holding a reference back to the root. The child components read the root's
 * sdkComponent, appWidgetId and scheduler fields to build view-model factories. Nothing is cached:
 * every getter builds a new factory and asks the SdkComponent for its interactors again.
 */
package ru.bravania.app.feature.widgetconfig.di;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectViewModelFactory;
import ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModelFactory;
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModelFactory;
import ru.bravania.app.feature.widgetconfig.model.ConfigMode;
import ru.bravania.app.feature.widgetconfig.navigator.WidgetConfigFeatureNavigator;
import ru.bravania.sdk.SdkComponent;

public final class DaggerWidgetConfigFeatureComponent implements WidgetConfigFeatureComponent {
  private final SdkComponent sdkComponent;

  private final Integer appWidgetId;

  private final Scheduler scheduler;

  /**
   * Alias of the root instance, passed to each child builder so child components can reach the
   * root's private fields.
   */
  private final DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent = this;

  private DaggerWidgetConfigFeatureComponent(SdkComponent sdkComponentParam,
      Integer appWidgetIdParam, Scheduler schedulerParam) {


    this.sdkComponent = sdkComponentParam;
    this.appWidgetId = appWidgetIdParam;
    this.scheduler = schedulerParam;
  }

  public static WidgetConfigFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public WidgetSettingsComponent.Builder getWidgetSettingsComponent() {
    return new WidgetSettingsComponentBuilder(widgetConfigFeatureComponent);
  }

  @Override
  public WidgetCommandSelectComponent.Builder getWidgetCommandSelectComponent() {
    return new WidgetCommandSelectComponentBuilder(widgetConfigFeatureComponent);
  }

  @Override
  public SelectDeviceViewModelFactory getSelectDeviceViewModelFactory() {
    // The UserInteractor and WidgetInteractor come fresh from the SdkComponent on each call.
    // checkNotNullFromComponent throws if the SDK returns null, so the failure shows up here
    // rather than later inside the factory.
    return new SelectDeviceViewModelFactory(Preconditions.checkNotNullFromComponent(sdkComponent.getUserInteractor()), Preconditions.checkNotNullFromComponent(sdkComponent.getWidgetInteractor()), appWidgetId, scheduler);
  }

  /**
   * Collects the settings screen's navigator and config mode, both required; each setter rejects
   * null at once.
   */
  private static final class WidgetSettingsComponentBuilder implements WidgetSettingsComponent.Builder {
    private final DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent;

    private WidgetConfigFeatureNavigator navigator;

    private ConfigMode configMode;

    private WidgetSettingsComponentBuilder(DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent) {
      this.widgetConfigFeatureComponent = widgetConfigFeatureComponent;
    }

    @Override
    public WidgetSettingsComponentBuilder navigator(WidgetConfigFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public WidgetSettingsComponentBuilder configMode(ConfigMode configMode) {
      this.configMode = Preconditions.checkNotNull(configMode);
      return this;
    }

    @Override
    public WidgetSettingsComponent build() {
      // If both values are missing, build reports configMode first because it is checked first;
      // either missing value stops the child component from being created.
      Preconditions.checkBuilderRequirement(configMode, ConfigMode.class);
      Preconditions.checkBuilderRequirement(navigator, WidgetConfigFeatureNavigator.class);
      return new WidgetSettingsComponentImpl(widgetConfigFeatureComponent, navigator, configMode);
    }
  }

  /**
   * Holds the navigator and config mode for one settings screen and shares the root's SDK, widget
   * id and scheduler.
   */
  private static final class WidgetSettingsComponentImpl implements WidgetSettingsComponent {
    private final DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent;

    private final ConfigMode configMode;

    private final WidgetConfigFeatureNavigator navigator;

    private final WidgetSettingsComponentImpl widgetSettingsComponentImpl = this;

    private WidgetSettingsComponentImpl(DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent,
        WidgetConfigFeatureNavigator navigatorParam, ConfigMode configModeParam) {
      this.widgetConfigFeatureComponent = widgetConfigFeatureComponent;


      this.configMode = configModeParam;
      this.navigator = navigatorParam;
    }

    @Override
    public WidgetSettingsViewModelFactory getWidgetSettingsViewModelFactory() {
      // The boxed appWidgetId is unboxed for the int parameter; the root builder guarantees it is
      // non-null. Each call fetches five interactors from the SdkComponent, and any of them being
      // null throws here.
      return new WidgetSettingsViewModelFactory(widgetConfigFeatureComponent.appWidgetId, configMode, Preconditions.checkNotNullFromComponent(widgetConfigFeatureComponent.sdkComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(widgetConfigFeatureComponent.sdkComponent.getWidgetInteractor()), Preconditions.checkNotNullFromComponent(widgetConfigFeatureComponent.sdkComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(widgetConfigFeatureComponent.sdkComponent.getCmdInteractor()), Preconditions.checkNotNullFromComponent(widgetConfigFeatureComponent.sdkComponent.getSecurityInteractor()), navigator, widgetConfigFeatureComponent.scheduler);
    }

    @Override
    public ConfigMode getConfigMode() {
      return configMode;
    }
  }

  /**
   * Collects the device id for the command-selection child component.
   */
  private static final class WidgetCommandSelectComponentBuilder implements WidgetCommandSelectComponent.Builder {
    private final DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent;

    private Long deviceId;

    private WidgetCommandSelectComponentBuilder(
        DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent) {
      this.widgetConfigFeatureComponent = widgetConfigFeatureComponent;
    }

    @Override
    public WidgetCommandSelectComponentBuilder deviceId(long deviceId) {
      // The primitive long is boxed before the null check, so this check cannot fail. The build
      // check only trips when deviceId was never called and the field is still null.
      this.deviceId = Preconditions.checkNotNull(deviceId);
      return this;
    }

    @Override
    public WidgetCommandSelectComponent build() {
      Preconditions.checkBuilderRequirement(deviceId, Long.class);
      return new WidgetCommandSelectComponentImpl(widgetConfigFeatureComponent, deviceId);
    }
  }

  /**
   * Exposes the chosen device id and builds command-selection factories that use the root's
   * CmdInteractor and scheduler.
   */
  private static final class WidgetCommandSelectComponentImpl implements WidgetCommandSelectComponent {
    private final DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent;

    private final Long deviceId;

    private final WidgetCommandSelectComponentImpl widgetCommandSelectComponentImpl = this;

    private WidgetCommandSelectComponentImpl(
        DaggerWidgetConfigFeatureComponent widgetConfigFeatureComponent, Long deviceId) {
      this.widgetConfigFeatureComponent = widgetConfigFeatureComponent;
      this.deviceId = deviceId;
    }

    @Override
    public CommandSelectViewModelFactory getCommandSelectViewModelFactory() {
      return new CommandSelectViewModelFactory(deviceId, Preconditions.checkNotNullFromComponent(widgetConfigFeatureComponent.sdkComponent.getCmdInteractor()), widgetConfigFeatureComponent.scheduler);
    }

    @Override
    public long getDeviceId() {
      // Unboxes the stored Long; it is non-null because build refused a missing id.
      return deviceId;
    }
  }

  /**
   * All three setters must be called before build. A null argument fails in the setter, while a
   * setter that was never called fails in build.
   */
  private static final class Builder implements WidgetConfigFeatureComponent.Builder {
    private SdkComponent sdkComponent;

    private Integer appWidgetId;

    private Scheduler scheduler;

    @Override
    public Builder sdkComponent(SdkComponent sdkComponent) {
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }

    @Override
    public Builder appWidgetId(int appWidgetId) {
      // The int is boxed and so always passes the null check; the stored Integer lets build tell
      // "never set" apart from a set value such as 0.
      this.appWidgetId = Preconditions.checkNotNull(appWidgetId);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public WidgetConfigFeatureComponent build() {
      Preconditions.checkBuilderRequirement(sdkComponent, SdkComponent.class);
      Preconditions.checkBuilderRequirement(appWidgetId, Integer.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Values are handed over as they are; the same Scheduler and SdkComponent are later shared
      // by every child component.
      return new DaggerWidgetConfigFeatureComponent(sdkComponent, appWidgetId, scheduler);
    }
  }
}
